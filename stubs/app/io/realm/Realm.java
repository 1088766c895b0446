package io.realm;

import android.content.Context;

/**
 * Stand-in for Realm's entry point: the real Realm needs native code that cannot load here. It
 * keeps the context and the default configuration that the app sets at start-up.
 */
public final class Realm {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private Realm() {
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** The context given to init(Context), or null before it ran. */
    public static synchronized Context getApplicationContext() {
        return applicationContext;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (applicationContext == null) {
            throw new IllegalStateException("Call Realm.init(Context) before setting the configuration");
        }
        // A null configuration is kept here; Realm throws IllegalArgumentException for it.
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }
}
