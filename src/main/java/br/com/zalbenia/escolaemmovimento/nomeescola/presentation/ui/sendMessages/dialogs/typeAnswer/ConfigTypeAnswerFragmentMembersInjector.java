/*
 * Dagger members injector that fills the fragment's adapter and presenter fields from two
 * providers. Each injectMembers call asks both providers for a value, so whether instances are
 * shared depends on how the providers are scoped.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.typeAnswer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigTypeAnswerFragmentMembersInjector implements MembersInjector<ConfigTypeAnswerFragment> {
    private final Provider<ConfigTypeAnswerAdapter> adapterProvider;

    private final Provider<TypeAnswerContracts.AnswerTypePresenter> presenterProvider;

    public ConfigTypeAnswerFragmentMembersInjector(
            Provider<ConfigTypeAnswerAdapter> adapterProvider, Provider<TypeAnswerContracts.AnswerTypePresenter> presenterProvider) {
        // These asserts run only when the JVM enables assertions; otherwise a null provider fails
        // later, inside injectMembers.
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ConfigTypeAnswerFragment> create(
            Provider<ConfigTypeAnswerAdapter> adapterProvider, Provider<TypeAnswerContracts.AnswerTypePresenter> presenterProvider) {
        return new ConfigTypeAnswerFragmentMembersInjector(adapterProvider, presenterProvider);
    }

    @Override
    public void injectMembers(ConfigTypeAnswerFragment instance) {
        // A null target fails fast, before either provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mAdapter = adapterProvider.get();
        instance.mPresenter = presenterProvider.get();
    }
}
