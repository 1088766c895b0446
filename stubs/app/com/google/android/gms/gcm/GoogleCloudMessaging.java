package com.google.android.gms.gcm;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for Google Cloud Messaging's client (Play services), the push service behind
 * PeriodicalGCMRegisterService. Play services are not served by any registry; this one registers
 * the device with no server: it hands out a new push address for the app and the sender ids.
 */
public class GoogleCloudMessaging {
    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    /** The device's push address for these senders. */
    public String register(String... senderIds) {
        // Made locally with no network call, unlike GCM's register, which can throw IOException.
        return "https://push.school-app.example/" + context.getPackageName() + "/" + String.join(",", senderIds)
                + "/" + UUID.randomUUID();
    }
}
