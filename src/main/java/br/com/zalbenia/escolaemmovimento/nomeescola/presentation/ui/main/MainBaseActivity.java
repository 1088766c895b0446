/*
 * Started with a wrapped user and an optional profile. It marks itself as the top activity and
 * writes a signed-in line from the user's name and the profile's name.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import org.parceler.Parcels;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.contextProfile.ContextProfile;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.activity.BaseActivityFragment;

/**
 * The main screen after sign-in: shows who is signed in, on which profile, and hosts the app's
 * fragment screens in its container.
 */
public class MainBaseActivity extends BaseActivityFragment {

    public static final String EXTRA_USER = "USER";
    public static final String EXTRA_PROFILE = "PROFILE";

    public static void start(Activity activity, User user, ContextProfile profile) {
        Intent intent = new Intent(activity, MainBaseActivity.class);
        intent.putExtra(EXTRA_USER, Parcels.wrap(user));
        // With no profile the extra is left out, and onCreate then unwraps null for it.
        if (profile != null) {
            intent.putExtra(EXTRA_PROFILE, Parcels.wrap(profile));
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        mIsTopActivity = true;

        User user = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_USER));
        ContextProfile profile = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_PROFILE));
        TextView userView = findViewById(R.id.main_user_name);
        // Without a user the name view keeps the text from its layout.
        if (user != null) {
            // For example, user "Ana" with a profile whose name is null shows Ana together with
            // the app name instead of a profile name.
            userView.setText(getString(R.string.main_signed_in_as, user.getName(),
                    profile == null || profile.getName() == null ? getString(R.string.app_name) : profile.getName()));
        }
    }
}
