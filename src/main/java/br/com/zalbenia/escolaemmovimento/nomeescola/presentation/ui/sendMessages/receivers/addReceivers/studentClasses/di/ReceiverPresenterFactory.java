/*
 * Produces the receivers presenter for injection. get asks the interactor provider for a
 * ReceiverInteractor and passes it to StudentClassesModule.providePresenter, where the module's
 * selectable flag sets the presenter's constructor flags. Nothing is cached here: each get yields
 * a new presenter unless the provider is wrapped, as DaggerStudentClassesComponent does with
 * DoubleCheck.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.studentClasses.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.interactors.messages.send.receivers.classes.ClassesInteractorContract.ReceiverInteractor;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiver.AddReceiverContract;

import javax.inject.Provider;

public final class ReceiverPresenterFactory implements Factory<AddReceiverContract.AddReceiverPresenter> {
    private final StudentClassesModule module;

    private final Provider<ReceiverInteractor> interactorProvider;

    public ReceiverPresenterFactory(StudentClassesModule module, Provider<ReceiverInteractor> interactorProvider) {
        assert module != null;
        this.module = module;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public AddReceiverContract.AddReceiverPresenter get() {
        // The module casts the interactor to ReceiverDetailsInteractor, so whatever the provider
        // returns must also implement that type, or this call throws ClassCastException.
        return Preconditions.checkNotNull(module.providePresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AddReceiverContract.AddReceiverPresenter> create(StudentClassesModule module, Provider<ReceiverInteractor> interactorProvider) {
        return new ReceiverPresenterFactory(module, interactorProvider);
    }
}
