package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's start-up entry point, under the shrunk name its caller uses
 * (DefaultApplication). Firebase is not served by any registry; this one keeps the single app
 * instance and talks to no server.
 */
public class b_2 {
    private static b_2 instance;

    private final Context context;

    private b_2(Context context) {
        this.context = context;
    }

    /** Starts the default app once; later calls return the same instance. */
    public static synchronized b_2 a(Context context) {
        if (instance == null) {
            instance = new b_2(context.getApplicationContext());
        }
        return instance;
    }
}
