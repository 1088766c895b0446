/*
 * Wires the answer type fragment by hand, in the shape of generated Dagger code. The builder must
 * receive the module and the app component before build. It then wraps the module's factory
 * methods in DoubleCheck providers, so one presenter and one adapter exist per built component.
 * The adapter is built with that same presenter, which is also injected into the fragment.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.typeAnswer.di;

import br.com.zalbenia.escolaemmovimento.nomeescola.common.component.AppComponent;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.typeAnswer.ConfigTypeAnswerAdapter;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.typeAnswer.ConfigTypeAnswerFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.typeAnswer.ConfigTypeAnswerFragmentMembersInjector;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.typeAnswer.TypeAnswerContracts;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects the answer type screen. Its builder is reached from the component itself; it builds
 * what Dagger would: one presenter per component, shared by the adapter and the fragment.
 */
public interface TypeAnswerComponent {
    void inject(ConfigTypeAnswerFragment fragment);

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        private TypeAnswerModule typeAnswerModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder typeAnswerModule(TypeAnswerModule typeAnswerModule) {
            this.typeAnswerModule = Preconditions.checkNotNull(typeAnswerModule);
            return this;
        }

        public TypeAnswerComponent build() {
            // Both setters reject null, so a null here only means that setter was never called;
            // build fails at once instead of injecting nulls later.
            if (typeAnswerModule == null) {
                throw new IllegalStateException(TypeAnswerModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            final TypeAnswerModule module = typeAnswerModule;
            // DoubleCheck memoizes: the first get calls providePresenter, and later gets return
            // that same instance.
            final Provider<TypeAnswerContracts.AnswerTypePresenter> presenterProvider = DoubleCheck.provider(module::providePresenter);
            // Asks the presenter provider rather than the module, so the adapter and the fragment
            // hold the same presenter.
            Provider<ConfigTypeAnswerAdapter> adapterProvider = DoubleCheck.provider(() -> module.provideAdapter(presenterProvider.get()));
            MembersInjector<ConfigTypeAnswerFragment> injector = ConfigTypeAnswerFragmentMembersInjector.create(adapterProvider, presenterProvider);
            // The returned component is a lambda over the injector: inject(fragment) forwards to
            // injectMembers.
            return injector::injectMembers;
        }
    }
}
