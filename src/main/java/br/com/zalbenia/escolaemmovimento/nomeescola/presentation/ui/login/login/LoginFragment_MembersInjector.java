/*
 * Takes a provider for each of LoginFragment's two presenter fields when created and, on each
 * injectMembers call, asks both providers for a value and assigns it.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.login.login;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.resources.ResourcesContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.login.login.contract.LoginContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fragment's two presenter fields from their providers; a null instance throws.
 */
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
    /**
     * Held for the injector's lifetime; get is called on each injection, not once.
     */
    private final Provider<ResourcesContract.CommonPresenter> commonPresenterProvider;
    private final Provider<LoginContract.LoginPresenter> loginPresenterProvider;

    public LoginFragment_MembersInjector(Provider<ResourcesContract.CommonPresenter> commonPresenterProvider,
                                         Provider<LoginContract.LoginPresenter> loginPresenterProvider) {
        this.commonPresenterProvider = commonPresenterProvider;
        this.loginPresenterProvider = loginPresenterProvider;
    }

    public static MembersInjector<LoginFragment> create(Provider<ResourcesContract.CommonPresenter> commonPresenterProvider,
                                                        Provider<LoginContract.LoginPresenter> loginPresenterProvider) {
        // create is the same as the constructor and is how components obtain the injector.
        return new LoginFragment_MembersInjector(commonPresenterProvider, loginPresenterProvider);
    }

    @Override
    public void injectMembers(LoginFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The common presenter is assigned first, then the login presenter; a provider that is not
        // memoised gives each injected fragment a new instance.
        instance.commonPresenter = commonPresenterProvider.get();
        instance.loginPresenter = loginPresenterProvider.get();
    }
}
