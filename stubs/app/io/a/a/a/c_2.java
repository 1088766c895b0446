package io.a.a.a;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the crash-reporting SDK's entry point, kept under the shrunk name its caller uses
 * (DefaultApplication). The SDK is not served by any registry; this one only records the kits it
 * was started with and reports nothing.
 */
public class c_2 {
    private static c_2 instance;

    private final Context context;
    private final List<Object> kits;

    private c_2(Context context, List<Object> kits) {
        this.context = context;
        this.kits = kits;
    }

    /** Starts crash reporting for the app with the given kits; later calls keep the first start. */
    public static synchronized c_2 a(Context context, Object... kits) {
        if (instance == null) {
            instance = new c_2(context.getApplicationContext(), Collections.unmodifiableList(Arrays.asList(kits)));
        }
        return instance;
    }
}
