/*
 * Dagger injector that fills the fragment's presenter field from a provider, failing fast when
 * handed a null fragment.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiverType;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseReceiverTypeFragment_MembersInjector implements MembersInjector<ChooseReceiverTypeFragment> {
    private final Provider<ChooseReceiverTypeContract.ChooseReceiverTypePresenter> presenterProvider;

    @Override
    public void injectMembers(ChooseReceiverTypeFragment instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // A presenter is taken from the provider on each injection; what scope it has depends
            // on the provider.
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static MembersInjector<ChooseReceiverTypeFragment> create(Provider<ChooseReceiverTypeContract.ChooseReceiverTypePresenter> presenterProvider) {
        return new ChooseReceiverTypeFragment_MembersInjector(presenterProvider);
    }

    public ChooseReceiverTypeFragment_MembersInjector(Provider<ChooseReceiverTypeContract.ChooseReceiverTypePresenter> presenterProvider) {
        // The check runs only when assertions are on.
        assert presenterProvider != null;

        this.presenterProvider = presenterProvider;
    }
}
