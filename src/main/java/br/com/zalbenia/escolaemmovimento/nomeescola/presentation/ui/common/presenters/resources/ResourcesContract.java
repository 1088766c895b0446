package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.resources;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.LoginResult;

/**
 * Loading the school's resources: the login permissions before sign-in, the user's profile and
 * permissions after it.
 */
public interface ResourcesContract {

    interface CommonPresenter {
        /** A null view stops the results from being delivered. */
        void attachView(CommonView view);

        /**
         * This is sent with the pre-login permissions request, and it is false until set.
         */
        void setAppContainer(boolean appContainer);

        /** With preLogin the login permissions are loaded, else the resources of the user. */
        void loadResources(User user, boolean preLogin);
    }

    interface CommonView {
        void onResourcesLoaded(LoginResult resources);

        /**
         * The resources argument is an empty result, not the last good one.
         */
        void showError(Exception e, LoginResult resources);

        void onUrlDownloaded(boolean successful, String url);
    }
}
