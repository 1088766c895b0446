package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's start-up entry point, called by DefaultApplication. Firebase is not
 * served by any registry; this one keeps the single app instance and talks to no server.
 */
public class FirebaseApp {
    private static FirebaseApp instance;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    /** Starts the default app once; later calls return the same instance. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            // Never null here; Firebase returns null when its options are missing from resources.
            instance = new FirebaseApp(context.getApplicationContext());
        }
        return instance;
    }
}
