/*
 * Starts the app's shared services once per process, using a lazily built dependency component to
 * inject the ViewPump field before ViewPump, Crashlytics, default preferences, Realm and Firebase
 * are initialised in onCreate. The field injection has to come before initViewPump, which reads
 * that field. On debuggable builds it also turns on WebView debugging.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.common;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.common.component.AppComponent;
import br.com.zalbenia.escolaemmovimento.nomeescola.common.component.AppComponentBuilder;
import br.com.zalbenia.escolaemmovimento.nomeescola.common.module.AppModule;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.database.realm.migration.DatabaseMigration;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.FirebaseApp;

import io.fabric.sdk.android.Fabric;
import io.github.inflationx.viewpump.ViewPump;
import io.realm.Realm;
import io.realm.RealmConfiguration;

public class DefaultApplication extends MultiDexApplication {

    /**
     * Package-private so the injector in the same package can assign it; it stays null until
     * inject runs in onCreate.
     */
    ViewPump viewPump;

    private AppComponent appComponent;

    private void initViewPump() {
        ViewPump.init(viewPump);
    }

    /**
     * Builds the component on the first call and returns that same instance afterwards, so later
     * callers share one AppModule bound to this Application.
     */
    public AppComponent getAppComponent() {
        if (appComponent == null) {
            AppModule appModule = new AppModule(this);
            appComponent = AppComponentBuilder.builder().appModule(appModule).build();
        }

        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Fills viewPump, so this call must stay ahead of initViewPump or ViewPump.init would
        // receive null.
        getAppComponent().inject(this);

        Fabric.with(this, new Crashlytics());

        initViewPump();

        // Passing false means the XML defaults are applied only when they have not been read
        // before, so values the user already set are kept.
        PreferenceManager.setDefaultValues(getApplicationContext(), R.xml.preferences, false);

        registerActivityLifecycleCallbacks(new LifecycleCallbacks());

        // Initialize Realm
        Realm.init(getApplicationContext());

        // Set realm config
        RealmConfiguration realmConfig = new RealmConfiguration.Builder()
                .name("br.com.example.sampleschooldatabase.realm")
                .schemaVersion(19L)
                .migration(new DatabaseMigration())
                .build();
        // Later Realm calls that use the default configuration open this file at this schema
        // version, with DatabaseMigration handling older stored schemas.
        Realm.setDefaultConfiguration(realmConfig);
        FirebaseApp.initializeApp(getApplicationContext());

        // setWebContentsDebuggingEnabled only exists from KitKat on, and the flag check limits it
        // to debuggable builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    private class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
    }
}
