package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.navigation;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.MenuItem;

/**
 * Opens a screen of the menu in the main activity's fragment container.
 */
public final class FragmentNavigator {

    private FragmentNavigator() {
    }

    /**
     * Replaces the screen in front; with addToBackStack, back returns to the one it replaced. The
     * menu entry only names the screen by its key: the title stays the screen's (or the app's name).
     */
    public static void openFragment(Activity activity, MenuItem menuItem, Fragment fragment, boolean addToBackStack) {
        // The activity must be a FragmentActivity with main_activity_fragment_container in its
        // layout, or the cast or the transaction fails.
        FragmentTransaction transaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_activity_fragment_container, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            // The class's simple name is both tag and back stack name, so two screens of one class
            // share them.
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commit();
    }
}
