package br.com.zalbenia.escolaemmovimento.nomeescola.utils;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import br.com.eem.colegiosaberjundiai.R;

/**
 * The app's colours, sizes and a few plain checks shared by the screens.
 */
public final class ThemeUtils {

    /** Preference key under which the push registration keeps this device's address. */
    public static final String DEVICE_URL_KEY = "deviceUrl";

    private ThemeUtils() {
    }

    /**
     * Theme, icon and primary colour all read base_color_app, so changing that one resource
     * changes all three.
     */
    public static int getThemeColor(Context context) {
        return ContextCompat.getColor(context, R.color.base_color_app);
    }

    public static int getIconColor(Context context) {
        return ContextCompat.getColor(context, R.color.base_color_app);
    }

    public static int getPrimaryColor(Context context) {
        return ContextCompat.getColor(context, R.color.base_color_app);
    }

    public static int getSecondaryColor(Context context) {
        return ContextCompat.getColor(context, R.color.base_color_app_secondary);
    }

    /**
     * The result is rounded to the nearest pixel. For example, 10 dp at density 1.5 is 15 px, and
     * 1 dp at 2.625 is 3 px.
     */
    public static int dpToPx(Resources resources, int dp) {
        return Math.round(dp * resources.getDisplayMetrics().density);
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Returns false when the service is missing or there is no active network. A network that is
     * still connecting also counts as not connected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** The address the push registration saved for this device, or null before it has run. */
    public static String getDeviceUrl(Context context) {
        // Only reads under DEVICE_URL_KEY; nothing here writes it.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(DEVICE_URL_KEY, null);
    }
}
