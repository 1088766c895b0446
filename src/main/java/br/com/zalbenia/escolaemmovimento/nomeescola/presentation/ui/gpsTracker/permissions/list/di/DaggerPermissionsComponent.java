/*
 * Builds its providers once in initialize and hands them to PermissionsFragment_MembersInjector,
 * which inject then uses for each fragment. Builder.build demands all three of appComponent,
 * contextHolder and permissionsModule, and each setter rejects null through
 * Preconditions.checkNotNull. The providers read the builder's fields only when the injector first
 * asks for a value, not when the component is built.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.permissions.list.di;

import br.com.zalbenia.escolaemmovimento.nomeescola.common.component.AppComponent;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.resources.CommonPresenterImpl;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.resources.ContextHolder;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.resources.ResourcesContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.permissions.list.PermissionsAdapter;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.permissions.list.PermissionsContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.permissions.list.PermissionsFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.permissions.list.PermissionsFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the permissions module's presenter and adapter, and the resources presenter on the app's
 * Retrofit, into PermissionsFragment. The presenter is one per component, so the adapter reads
 * the list the fragment's presenter loads.
 */
public final class DaggerPermissionsComponent implements PermissionsComponent {
    /**
     * Set once by initialize and reused for every inject call.
     */
    private MembersInjector<PermissionsFragment> injector;

    private DaggerPermissionsComponent(final Builder builder) {
        // This check only runs when the JVM has assertions enabled.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // DoubleCheck memoises the provider: the first get calls providePresenter, and every later
        // get, from the fragment or the adapter provider, returns that same presenter.
        final Provider<PermissionsContract.Presenter> presenterProvider =
                DoubleCheck.provider(() -> builder.permissionsModule.providePresenter(builder.appComponent.retrofit()));
        // Not memoised, so each get builds a new CommonPresenterImpl on the app's Retrofit.
        Provider<ResourcesContract.CommonPresenter> resourcesPresenterProvider =
                () -> new CommonPresenterImpl(builder.appComponent.retrofit());
        // Each get makes a new adapter, but all of them wrap the one memoised presenter, so the
        // adapter reads the list that presenter loads.
        Provider<PermissionsAdapter> adapterProvider =
                () -> builder.permissionsModule.provideAdapter(presenterProvider.get());
        // The providers are passed in the order the injector's create takes them: presenter,
        // resources presenter, adapter.
        injector = PermissionsFragment_MembersInjector.create(presenterProvider, resourcesPresenterProvider, adapterProvider);
    }

    @Override
    public void inject(PermissionsFragment fragment) {
        injector.injectMembers(fragment);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private ContextHolder contextHolder;
        private PermissionsModule permissionsModule;

        private Builder() {
        }

        /**
         * The fields are checked in this order, so with several missing the exception names
         * appComponent first.
         */
        public PermissionsComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (contextHolder == null) {
                throw new IllegalStateException(ContextHolder.class.getCanonicalName() + " must be set");
            }
            if (permissionsModule == null) {
                throw new IllegalStateException(PermissionsModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerPermissionsComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null argument throws NullPointerException here, at the setter, instead of at
            // build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder contextHolder(ContextHolder contextHolder) {
            this.contextHolder = Preconditions.checkNotNull(contextHolder);
            return this;
        }

        public Builder permissionsModule(PermissionsModule permissionsModule) {
            this.permissionsModule = Preconditions.checkNotNull(permissionsModule);
            return this;
        }
    }
}
