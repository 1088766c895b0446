package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the crash-reporting SDK's entry point, called by DefaultApplication. The SDK is
 * not served by any registry; this one only records the kits it was started with and reports
 * nothing.
 */
public class Fabric {
    private static Fabric instance;

    private final Context context;
    private final List<Object> kits;

    private Fabric(Context context, List<Object> kits) {
        this.context = context;
        this.kits = kits;
    }

    /** Starts crash reporting for the app with the given kits; later calls keep the first start. */
    public static synchronized Fabric with(Context context, Object... kits) {
        if (instance == null) {
            instance = new Fabric(context.getApplicationContext(), Collections.unmodifiableList(Arrays.asList(kits)));
        }
        return instance;
    }
}
