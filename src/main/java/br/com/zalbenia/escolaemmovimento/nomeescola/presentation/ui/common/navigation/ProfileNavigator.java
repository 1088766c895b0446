package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.navigation;

import android.app.Activity;
import android.content.Intent;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.login.profiles.ProfileSelectionActivity;

/**
 * Opens the choice among the profiles a login belongs to; the chosen profile's URL comes back to
 * the activity as REQUEST_BASE_URL for REQUEST_PROFILE.
 */
public final class ProfileNavigator {

    /**
     * Tells this result apart in onActivityResult; it must differ from the activity's other
     * request codes.
     */
    public static final int REQUEST_PROFILE = 800;

    /** Preference key (in the app's file) of the profiles to choose from, as JSON. */
    public static final String PROFILES_KEY = "profiles";

    private ProfileNavigator() {
    }

    public static void openProfileSelection(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ProfileSelectionActivity.class), REQUEST_PROFILE);
    }
}
