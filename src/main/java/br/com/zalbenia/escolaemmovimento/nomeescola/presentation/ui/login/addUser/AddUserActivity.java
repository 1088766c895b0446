/*
 * Started through start, which wraps the login result with Parceler under EXTRA_LOGIN_RESULT;
 * onCreate unwraps it and shows one of two messages in the plain login layout.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.login.addUser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import org.parceler.Parcels;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.permission.LoginPermissions;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.LoginResult;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.activity.BaseActivityFragment;

/**
 * Registering a new user, as the school's login permissions allow it.
 */
public class AddUserActivity extends BaseActivityFragment {

    public static final String EXTRA_LOGIN_RESULT = "EXTRA_LOGIN_RESULT";

    public static void start(Activity activity, LoginResult loginResult) {
        Intent intent = new Intent(activity, AddUserActivity.class);
        // Parcels.wrap turns the result into a Parcelable so it can travel as an intent extra;
        // onCreate reverses it with Parcels.unwrap.
        intent.putExtra(EXTRA_LOGIN_RESULT, Parcels.wrap(loginResult));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_plain_activity);
        setTitle(R.string.add_user_title);

        // The next line dereferences the unwrapped result, so the activity must be started through
        // start.
        LoginResult loginResult = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_LOGIN_RESULT));
        // Null permissions, or permissions with getCanAddUser false, show how_register_user; only
        // getCanAddUser true shows add_user_allowed.
        LoginPermissions permissions = loginResult.getLoginPermissions();
        ((TextView) findViewById(R.id.login_plain_text)).setText(permissions != null && permissions.getCanAddUser()
                ? R.string.add_user_allowed : R.string.how_register_user);
    }
}
