package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.login.login.contract;

import android.content.Context;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.error.ApiErrorParser;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.error.DataParseException;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.preferences.PreferencesHelper;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.contextProfile.ContextProfile;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.navigation.ProfileNavigator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Signs in on the school API. A login with several profiles is answered with the profiles (kept
 * for the profile choice), a first login with the user who must change the password, any other
 * with the user whose resources the view then loads.
 */
public class LoginPresenterImpl implements LoginContract.LoginPresenter {

    /** Typed as both login and password, it opens the server URL chooser instead of signing in. */
    static final String URL_CHOOSER_CODE = "#url";

    interface Api {
        @POST
        Observable<LoginAnswer> login(@Url String url, @Body Map<String, String> credentials);
    }

    /** The API's answer to a sign-in. */
    static class LoginAnswer {
        /**
         * A null user with a non-empty profiles list means the user must pick a profile.
         */
        User user;
        List<ContextProfile> profiles;
        boolean firstLogin;
    }

    private final Context context;
    private final Retrofit retrofit;
    private LoginContract.LoginView view;

    public LoginPresenterImpl(Context context, Retrofit retrofit) {
        this.context = context;
        this.retrofit = retrofit;
    }

    @Override
    public void attachView(LoginContract.LoginView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void loginWithUser(User user) {
        if (view != null) {
            view.loadUser(user);
        }
    }

    @Override
    public void login(String url, String login, String password, String deviceUrl, String baseUrl) {
        // Only a null url falls back to baseUrl. An empty url is used as it is.
        String server = url != null ? url : baseUrl;
        Map<String, String> credentials = new HashMap<>();
        credentials.put("login", login);
        credentials.put("password", password);
        credentials.put("deviceUrl", deviceUrl);

        retrofit.create(Api.class)
                .login((server.endsWith("/") ? server : server + "/") + "api/Login", credentials)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .singleElement()
                .subscribeWith(new DisposableMaybeObserver<LoginAnswer>() {
                    @Override
                    public void onSuccess(LoginAnswer answer) {
                        // The typed password is carried along because a first login must send it
                        // again as the old password.
                        onLoginAnswer(answer, password);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If the view was detached before the error arrived, the error is dropped.
                        if (view != null) {
                            view.showLoginError(ApiErrorParser.parse(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onLoginAnswer(LoginAnswer answer, String password) {
        // An answer arriving after detach is dropped entirely, and the profiles are not saved
        // either.
        if (view == null) {
            return;
        }
        // Profiles win only when there is no user. An empty or null list goes on to the firstLogin
        // check.
        if (answer.user == null && answer.profiles != null && !answer.profiles.isEmpty()) {
            // The profile choice is another screen: it reads the profiles from the preferences.
            PreferencesHelper.getInstance(context).putString(PreferencesHelper.APP_FILE,
                    ProfileNavigator.PROFILES_KEY, new Gson().toJson(answer.profiles));
            view.showProfiles(answer.profiles);
        } else if (answer.firstLogin) {
            view.openChangePassword(answer.user, password);
        } else {
            // Goes through loginWithUser so the same detached-view check applies.
            loginWithUser(answer.user);
        }
    }

    /** An error the API explained is shown as such; any other one as the generic error. */
    @Override
    public void handleError(Exception e) {
        if (view == null) {
            return;
        }
        if (e instanceof DataParseException) {
            view.showLoginError(e);
        } else {
            view.handleLoginResult(true, e);
        }
    }

    @Override
    public boolean shouldShowUrlChooser(String login, String password) {
        // Both fields must equal the code exactly. The match is case-sensitive and nothing is
        // trimmed.
        return URL_CHOOSER_CODE.equals(login) && URL_CHOOSER_CODE.equals(password);
    }
}
