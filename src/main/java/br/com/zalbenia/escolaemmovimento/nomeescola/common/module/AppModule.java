package br.com.zalbenia.escolaemmovimento.nomeescola.common.module;

import android.content.Context;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.preferences.PreferencesHelper;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * What the whole app shares: its context, the fonts set up through ViewPump and the Retrofit
 * client of the school API.
 */
public class AppModule {
    private final Context context;

    public AppModule(Context context) {
        // Only the application context is kept, so the module never holds an Activity alive.
        this.context = context.getApplicationContext();
    }

    public Context provideContext() {
        return context;
    }

    public ViewPump provideViewPump() {
        // The default Calligraphy config: fonts come from the layouts' own attributes.
        return ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().build()))
                .build();
    }

    /** The server URL saved in the login's URL chooser, or the pre-login API when none is. */
    public Retrofit provideRetrofit() {
        String baseUrl = PreferencesHelper.getInstance(context).getString(PreferencesHelper.APP_FILE, PreferencesHelper.BASE_URL_KEY);
        // An empty stored URL counts as none, so the pre-login API is used.
        if (baseUrl == null || baseUrl.isEmpty()) {
            baseUrl = context.getString(R.string.base_api_pre_login);
        }
        // Retrofit rejects a base URL without a trailing slash, so one is added: ".../api" becomes
        // ".../api/".
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
