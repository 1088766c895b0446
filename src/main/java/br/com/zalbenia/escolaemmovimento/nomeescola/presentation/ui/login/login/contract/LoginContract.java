package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.login.login.contract;

import java.util.List;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.contextProfile.ContextProfile;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.BasePresenter;

/**
 * Signing in: the presenter asks the API with the typed credentials and tells the view where the
 * answer leads (the user, a profile choice, a password change or an error).
 */
public interface LoginContract {

    interface LoginPresenter extends BasePresenter<LoginView> {
        /** Signs in with a user the app already holds (e.g. after the first-login password change). */
        void loginWithUser(User user);

        /** Signs in on the profile's URL when one is given, else on the base URL. */
        void login(String url, String login, String password, String deviceUrl, String baseUrl);

        /**
         * A DataParseException is an error the API explained. Any other error is reported as the
         * generic failure.
         */
        void handleError(Exception e);

        /** Whether the typed credentials are the code that opens the server URL chooser. */
        boolean shouldShowUrlChooser(String login, String password);
    }

    /**
     * Callbacks the presenter drives. After detachView the presenter calls none of them.
     */
    interface LoginView {
        void showEmptyLogin();

        void onLoadError(Exception e);

        void loadUser(User user);

        /**
         * oldPassword is the password just typed. The password change sends it again as the old
         * one.
         */
        void openChangePassword(User user, String oldPassword);

        void showProfiles(List<ContextProfile> profiles);

        void loginWithProfile(ContextProfile profile);

        /**
         * showError true with the exception: this is how errors the API did not explain are
         * reported.
         */
        void handleLoginResult(boolean showError, Exception e);

        void showLoading(Boolean show);

        void showLoginError(Exception e);

        void onPasswordStatus(boolean passwordStatus, String month);
    }
}
