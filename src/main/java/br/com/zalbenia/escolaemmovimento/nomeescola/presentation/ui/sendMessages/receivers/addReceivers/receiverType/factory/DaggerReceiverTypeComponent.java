/*
 * Builds the injection graph for the receiver-type screen. Builder collects a ReceiverTypeModule
 * and an AppComponent, and build refuses to go on unless both are set. The private constructor
 * then runs initialize, which wraps the module in a presenter factory and creates a members
 * injector over that factory. inject passes a ChooseReceiverTypeFragment to that injector, so
 * every inject call on one component draws from the same provider, which is created once.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiverType.factory;

import br.com.zalbenia.escolaemmovimento.nomeescola.common.component.AppComponent;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.resources.ContextHolder;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiverType.ChooseReceiverTypeContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiverType.ChooseReceiverTypeFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiverType.ChooseReceiverTypeFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerReceiverTypeComponent implements ReceiverTypeComponent {
  private Provider<ChooseReceiverTypeContract.ChooseReceiverTypePresenter>  presenterProvider;
  private MembersInjector<ChooseReceiverTypeFragment>                       injector;

  private DaggerReceiverTypeComponent(Builder builder)
  {
    assert (builder != null);
    initialize(builder);
  }

  public static Builder builder()
  {
    return new Builder();
  }

  private void initialize(Builder builder)
  {
    // The provider is created first because the injector is built over it.
    // ReceiverTypePresenter_Factory calls the module on every get, so nothing is cached at this
    // level.
    presenterProvider = ReceiverTypePresenter_Factory.create(builder.receiverTypeModule);
    injector = ChooseReceiverTypeFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(ChooseReceiverTypeFragment fragment)
  {
    injector.injectMembers(fragment);
  }

  public static final class Builder {
    private ReceiverTypeModule receiverTypeModule;
    private AppComponent       appComponent;

    private Builder() {}

    /**
     * The checks run in order: module, then AppComponent. For example,
     * builder().receiverTypeModule(m).build() throws IllegalStateException whose message starts
     * with the canonical name of AppComponent.
     */
    public ReceiverTypeComponent build()
    {
      if (receiverTypeModule == null) {
        throw new IllegalStateException(ReceiverTypeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerReceiverTypeComponent(this);
    }

    /**
     * Null is rejected here with a NullPointerException instead of being left for build to catch.
     */
    public Builder appComponent(AppComponent appComponent)
    {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    // The module is not used by this component; the argument is only checked for null.
    @Deprecated
    public Builder contextHolder(ContextHolder contextHolder)
    {
      Preconditions.checkNotNull(contextHolder);
      return this;
    }

    public Builder receiverTypeModule(ReceiverTypeModule receiverTypeModule)
    {
      this.receiverTypeModule = Preconditions.checkNotNull(receiverTypeModule);
      return this;
    }
  }
}
