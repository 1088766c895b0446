/*
 * Sets the fragment's adapter and presenter fields from two Dagger providers. create builds the
 * injector, and injectMembers fills a given fragment with one get() from each provider.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.scheduleMessage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleMessageFragment_MembersInjector implements MembersInjector<ScheduleMessageFragment> {
  private final Provider<ScheduleMessageAdapter> adapterProvider;
  private final Provider<ScheduleMessageContract.Presenter> presenterProvider;

  public ScheduleMessageFragment_MembersInjector(Provider<ScheduleMessageAdapter> adapterProvider,
      Provider<ScheduleMessageContract.Presenter> presenterProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, inside injectMembers.
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScheduleMessageFragment> create(Provider<ScheduleMessageAdapter> adapterProvider,
      Provider<ScheduleMessageContract.Presenter> presenterProvider) {
    return new ScheduleMessageFragment_MembersInjector(adapterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ScheduleMessageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The adapter is set before the presenter. Each call asks the providers again, so whether the
    // same objects come back depends on how the providers are scoped.
    instance.adapter = adapterProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
