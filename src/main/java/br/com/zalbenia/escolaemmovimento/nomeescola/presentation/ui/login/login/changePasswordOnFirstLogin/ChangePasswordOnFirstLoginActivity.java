/*
 * Reads the user from the launching intent and shows their name. A tap on the button first checks
 * that the new password is not empty and matches its confirmation. Only then does it post the old
 * and new passwords with the user's token as the Authorization header. The call runs on the IO
 * scheduler and is observed on the main thread. Success ends the activity with an OK result.
 * Failure shows the parsed error and leaves the screen open for another try.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.login.login.changePasswordOnFirstLogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.parceler.Parcels;

import java.util.HashMap;
import java.util.Map;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.common.DefaultApplication;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.error.ApiErrorParser;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.activity.BaseActivityFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * A first sign-in must replace the password it was given: the new one is sent to the API on the
 * login's base URL, and the user it answers with goes back as USER_INFO.
 */
public class ChangePasswordOnFirstLoginActivity extends BaseActivityFragment {

    interface Api {
        @POST
        Observable<User> changePassword(@Url String url, @Header("Authorization") String token, @Body Map<String, String> passwords);
    }

    private User user;
    private EditText newPasswordField;
    private EditText confirmPasswordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password_activity);
        setTitle(R.string.change_password_title);

        // The USER_INFO extra is used with no null check, so this screen must be started with a
        // wrapped User there.
        user = Parcels.unwrap(getIntent().getParcelableExtra("USER_INFO"));
        ((TextView) findViewById(R.id.change_password_user)).setText(user.getName());
        newPasswordField = findViewById(R.id.new_password_field);
        confirmPasswordField = findViewById(R.id.confirm_password_field);
        findViewById(R.id.change_password_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePassword();
            }
        });
    }

    private void changePassword() {
        String newPassword = newPasswordField.getText().toString();
        // An empty new password only moves the focus back to its field; no error text is set and
        // nothing is sent.
        if (TextUtils.isEmpty(newPassword)) {
            newPasswordField.requestFocus();
            return;
        }
        if (!newPassword.equals(confirmPasswordField.getText().toString())) {
            confirmPasswordField.setError(getString(R.string.change_password_mismatch));
            confirmPasswordField.requestFocus();
            return;
        }

        Map<String, String> passwords = new HashMap<>();
        // The old password is not typed on this screen: it must arrive as the USER_OLD_PASSWORD
        // extra.
        passwords.put("oldPassword", getIntent().getStringExtra("USER_OLD_PASSWORD"));
        passwords.put("newPassword", newPassword);
        String baseUrl = getIntent().getStringExtra("CUSTOM_BASE_URL");
        ((DefaultApplication) getApplication()).getAppComponent().retrofit().create(Api.class)
                .changePassword((baseUrl.endsWith("/") ? baseUrl : baseUrl + "/") + "api/Usuario/AlterarSenha", user.getToken(), passwords)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .singleElement()
                .subscribeWith(new DisposableMaybeObserver<User>() {
                    // singleElement turns the stream into a Maybe, so this runs with the one user
                    // the API sent back.
                    @Override
                    public void onSuccess(User changed) {
                        setResult(RESULT_OK, new Intent().putExtra("USER_INFO", Parcels.wrap(changed)));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(ApiErrorParser.parse(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
