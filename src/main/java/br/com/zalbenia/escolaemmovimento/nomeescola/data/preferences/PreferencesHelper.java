package br.com.zalbenia.escolaemmovimento.nomeescola.data.preferences;

import android.content.Context;

/**
 * Reads and writes values in the app's named preference files.
 */
public final class PreferencesHelper {
    /** The app's own preference file, where the login keeps the chosen server URL. */
    public static final String APP_FILE = "br.com.eem.colegiosaberjundiai";
    public static final String BASE_URL_KEY = "baseUrl";

    private final Context context;

    private PreferencesHelper(Context context) {
        // Keeps the application context, so a helper that outlives a screen does not keep that
        // screen alive.
        this.context = context.getApplicationContext();
    }

    /** Cheap to make: the preference files themselves are shared by the platform. */
    public static PreferencesHelper getInstance(Context context) {
        return new PreferencesHelper(context);
    }

    /** A null value removes the key. */
    public void putString(String file, String key, String value) {
        // apply updates memory at once and writes to disk later, so a read right after this
        // returns the new value.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public String getString(String file, String key) {
        // Returns null when the key was never set or has been removed.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }
}
