/*
 * Fills a ChooseStudentFragment's public adapter and presenter fields from two providers, so a
 * component can inject the fragment after it is constructed. Each injectMembers call asks each
 * provider once. Whether the adapter and the fragment share one presenter therefore depends on how
 * the presenter provider is wrapped.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.students;

import dagger.MembersInjector;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiver.AddReceiverContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiver.ChooseReceiverAdapter;

import javax.inject.Provider;

public final class StudentsMembersInjector implements MembersInjector<ChooseStudentFragment> {
    private final Provider<ChooseReceiverAdapter> adapterProvider;

    private final Provider<AddReceiverContract.AddReceiverPresenter> presenterProvider;

    public StudentsMembersInjector(Provider<ChooseReceiverAdapter> adapterProvider,
            Provider<AddReceiverContract.AddReceiverPresenter> presenterProvider) {
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ChooseStudentFragment instance) {
        // A null fragment is rejected with NullPointerException before either provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.adapter = adapterProvider.get();
        instance.presenter = presenterProvider.get();
    }

    /**
     * Static equivalent of the constructor. The constructor's asserts run only when assertions are
     * enabled.
     */
    public static MembersInjector<ChooseStudentFragment> create(Provider<ChooseReceiverAdapter> adapterProvider,
            Provider<AddReceiverContract.AddReceiverPresenter> presenterProvider) {
        return new StudentsMembersInjector(adapterProvider, presenterProvider);
    }
}
