package br.com.zalbenia.escolaemmovimento.nomeescola.config;

/**
 * Build-wide switches and the Bundle keys the screens share.
 */
public final class AppConstants {

    /** Set when the login is shown as the first screen of the app's initial flow. */
    public static final String EXTRA_INITIAL_FLOW = "EXTRA_INITIAL_FLOW";

    /** Paints the login form in the secondary colour instead of the primary one. */
    public static final boolean USE_SECONDARY_COLOR_LOGIN = false;

    /**
     * Never instantiated. These are compile-time constants, inlined where they are used, so
     * changing one needs those classes rebuilt.
     */
    private AppConstants() {
    }
}
