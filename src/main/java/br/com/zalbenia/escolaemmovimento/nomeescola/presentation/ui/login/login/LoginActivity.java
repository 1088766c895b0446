package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.login.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.activity.BaseActivityFragment;

/**
 * The app's launcher: shows the login form (LoginFragment) with the extras it was started with.
 */
public class LoginActivity extends BaseActivityFragment {

    /** The login permissions already known, as Parcels.wrap(LoginPermissions). */
    public static final String EXTRA_LOGIN_PERMISSIONS = "EXTRA_LOGIN_PERMISSIONS";

    /**
     * onActivityResult uses this tag to find the fragment again.
     */
    private static final String FRAGMENT_TAG = LoginFragment.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_container_activity);
        mIsTopActivity = true;

        // On recreation the fragment manager restores the fragment itself, so adding another would
        // stack a second login form.
        if (savedInstanceState == null) {
            addFragment(LoginFragment.newInstance(getIntent().getExtras()), R.id.login_fragment_container, FRAGMENT_TAG);
        }
    }

    /**
     * The fragment starts the profile choice and the password change from this activity, so their
     * answers arrive here and are handed on to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If no fragment carries the tag, the result goes no further than the activity.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
