package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.login.login.contract;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.login.login.LoginFragment;

/**
 * The login screen's component: gives LoginFragment its two presenters.
 */
public interface LoginComponent {
    /**
     * Fills in the fragment's common and login presenters. Call this before the fragment uses
     * them.
     */
    void inject(LoginFragment fragment);
}
