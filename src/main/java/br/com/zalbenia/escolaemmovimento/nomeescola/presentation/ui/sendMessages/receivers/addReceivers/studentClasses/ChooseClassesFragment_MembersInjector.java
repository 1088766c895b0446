/*
 * Fills the adapter and presenter fields of ChooseClassesFragment from two providers; create only
 * wraps the constructor. injectMembers rejects a null fragment with a NullPointerException, then
 * calls get on each provider once per injection. Each injected fragment therefore receives
 * whatever those providers return at that moment, and no instance is held by this class.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.studentClasses;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiver.AddReceiverContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiver.ChooseReceiverAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseClassesFragment_MembersInjector
  implements MembersInjector<ChooseClassesFragment>
{
  private final Provider<ChooseReceiverAdapter> adapterProvider;
  private final Provider<AddReceiverContract.AddReceiverPresenter>  presenterProvider;

  public ChooseClassesFragment_MembersInjector(Provider<ChooseReceiverAdapter> adapterProvider, Provider<AddReceiverContract.AddReceiverPresenter> presenterProvider)
  {
    assert (adapterProvider != null);
    this.adapterProvider = adapterProvider;
    assert (presenterProvider != null);
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChooseClassesFragment> create(Provider<ChooseReceiverAdapter> adapterProvider, Provider<AddReceiverContract.AddReceiverPresenter> presenterProvider)
  {
    return new ChooseClassesFragment_MembersInjector(adapterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ChooseClassesFragment chooseClassesFragment)
  {
    if (chooseClassesFragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The adapter is assigned before the presenter, and both are plain field writes, so a fragment
    // injected twice takes the newer values.
    chooseClassesFragment.adapter = adapterProvider.get();
    chooseClassesFragment.presenter = presenterProvider.get();
  }
}
