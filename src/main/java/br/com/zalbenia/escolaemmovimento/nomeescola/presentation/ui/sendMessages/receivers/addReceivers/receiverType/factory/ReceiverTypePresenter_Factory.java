/*
 * Adapts ReceiverTypeModule to a Dagger Factory. create wraps the constructor, and each get calls
 * providePresenter on the module, so the module decides whether callers share one presenter or get
 * a new one.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiverType.factory;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiverType.ChooseReceiverTypeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReceiverTypePresenter_Factory implements Factory<ChooseReceiverTypeContract.ChooseReceiverTypePresenter> {
  private final ReceiverTypeModule  module;

  public ReceiverTypePresenter_Factory(ReceiverTypeModule module)
  {
    assert (module != null);
    this.module = module;
  }

  public static Factory<ChooseReceiverTypeContract.ChooseReceiverTypePresenter> create(ReceiverTypeModule module)
  {
    return new ReceiverTypePresenter_Factory(module);
  }

  @Override
  public ChooseReceiverTypeContract.ChooseReceiverTypePresenter get()
  {
    // A null presenter from the module becomes a NullPointerException with this message instead of
    // reaching the fragment.
    return Preconditions.checkNotNull(module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
