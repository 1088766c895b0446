/*
 * Creates a ReceiverInteractor for injection. It pulls an ApiService from its provider and hands
 * it to StudentClassesModule.provideInteractor, which also supplies the module's user. A new
 * interactor is built on each get; DaggerStudentClassesComponent wraps this factory in DoubleCheck
 * to keep just one.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.studentClasses.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.interactors.messages.send.receivers.classes.ClassesInteractorContract.ReceiverInteractor;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.api.ApiService;

import javax.inject.Provider;

public final class ReceiverInteractorFactory implements Factory<ReceiverInteractor> {
    private final StudentClassesModule module;

    private final Provider<ApiService> serviceProvider;

    public ReceiverInteractorFactory(StudentClassesModule module, Provider<ApiService> serviceProvider) {
        assert module != null;
        this.module = module;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public ReceiverInteractor get() {
        // The service is fetched first, so a failure upstream surfaces before the module is
        // called. A null interactor throws NullPointerException.
        return Preconditions.checkNotNull(module.provideInteractor(serviceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ReceiverInteractor> create(StudentClassesModule module, Provider<ApiService> serviceProvider) {
        return new ReceiverInteractorFactory(module, serviceProvider);
    }
}
