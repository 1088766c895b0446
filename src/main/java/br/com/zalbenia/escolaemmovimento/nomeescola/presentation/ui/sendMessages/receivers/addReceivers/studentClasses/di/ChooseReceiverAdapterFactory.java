/*
 * Supplies a ChooseReceiverAdapter for injection. It asks the presenter provider for a presenter
 * and passes it to StudentClassesModule.provideAdapter. Both steps repeat on every get, so this
 * class shares nothing itself; any sharing comes from how the given provider is wrapped.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.studentClasses.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiver.AddReceiverContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiver.ChooseReceiverAdapter;

import javax.inject.Provider;

public final class ChooseReceiverAdapterFactory implements Factory<ChooseReceiverAdapter> {
    private final StudentClassesModule module;

    private final Provider<AddReceiverContract.AddReceiverPresenter> presenterProvider;

    public ChooseReceiverAdapterFactory(StudentClassesModule module, Provider<AddReceiverContract.AddReceiverPresenter> presenterProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null argument shows up
        // later, as a NullPointerException in get.
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ChooseReceiverAdapter get() {
        // A null adapter from the module raises NullPointerException here, with the message shown,
        // so null never reaches the fragment.
        return Preconditions.checkNotNull(module.provideAdapter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ChooseReceiverAdapter> create(StudentClassesModule module, Provider<AddReceiverContract.AddReceiverPresenter> presenterProvider) {
        return new ChooseReceiverAdapterFactory(module, presenterProvider);
    }

}
