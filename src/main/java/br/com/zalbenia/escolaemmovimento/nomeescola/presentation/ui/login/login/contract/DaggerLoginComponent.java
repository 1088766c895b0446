/*
 * Wires LoginFragment's two presenters. The builder insists on a ContextHolder and an
 * AppComponent. initialize turns these into providers for the Context and the Retrofit client. It
 * wraps each presenter factory in DoubleCheck and gives the memoized providers to the fragment's
 * members injector.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.login.login.contract;

import android.content.Context;

import br.com.zalbenia.escolaemmovimento.nomeescola.common.component.AppComponent;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.resources.CommonPresenterImpl;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.resources.ContextHolder;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.resources.ResourcesContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.login.login.LoginFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.login.login.LoginFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds the login screen's presenters from the activity's context and the app's Retrofit client,
 * one of each per component.
 */
public final class DaggerLoginComponent implements LoginComponent {
    /**
     * Memoizing providers: a presenter is built on its first get(), at the first inject, not when
     * the component is built.
     */
    private Provider<ResourcesContract.CommonPresenter> commonPresenterProvider;
    private Provider<LoginContract.LoginPresenter> loginPresenterProvider;
    private MembersInjector<LoginFragment> loginFragmentMembersInjector;

    private DaggerLoginComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Method references, so the context and the Retrofit client are only fetched when a
        // presenter is first created.
        final Provider<Context> contextProvider = builder.contextHolder::provideContext;
        final Provider<Retrofit> retrofitProvider = builder.appComponent::retrofit;
        this.commonPresenterProvider = DoubleCheck.provider(() -> new CommonPresenterImpl(retrofitProvider.get()));
        this.loginPresenterProvider = DoubleCheck.provider(() -> new LoginPresenterImpl(contextProvider.get(), retrofitProvider.get()));
        // Must come after both presenter providers are set, because the injector keeps the
        // provider objects it is given here.
        this.loginFragmentMembersInjector = LoginFragment_MembersInjector.create(commonPresenterProvider, loginPresenterProvider);
    }

    @Override
    public void inject(LoginFragment fragment) {
        // Fills the fragment's injected fields from the providers; a second fragment gets the
        // presenters the first one created.
        loginFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private ContextHolder contextHolder;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both dependencies are required; a missing one fails here with an IllegalStateException
         * naming its type, before any provider exists.
         */
        public LoginComponent build() {
            if (contextHolder == null) {
                throw new IllegalStateException(ContextHolder.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLoginComponent(this);
        }

        public Builder contextHolder(ContextHolder contextHolder) {
            // Null is rejected at once by checkNotNull instead of later at build time.
            this.contextHolder = Preconditions.checkNotNull(contextHolder);
            return this;
        }

        public Builder applicationComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
