/*
 * Shows, in the shared plain login layout, a recovery message formatted with the login that start
 * put under EXTRA_LOGIN.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.login.forgetPassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.activity.BaseActivityFragment;

/**
 * Password recovery, for the login typed on the login screen.
 */
public class RecoverPasswordActivity extends BaseActivityFragment {

    public static final String EXTRA_LOGIN = "EXTRA_LOGIN";

    public static void start(Activity activity, String login) {
        Intent intent = new Intent(activity, RecoverPasswordActivity.class);
        // The login is passed as given; onCreate formats whatever arrives here into
        // recover_password_for.
        intent.putExtra(EXTRA_LOGIN, login);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_plain_activity);
        // Title and text are both set in onCreate, so each new start of the activity shows the
        // login it was given.
        setTitle(R.string.recover_password_title);
        ((TextView) findViewById(R.id.login_plain_text)).setText(getString(R.string.recover_password_for, getIntent().getStringExtra(EXTRA_LOGIN)));
    }
}
