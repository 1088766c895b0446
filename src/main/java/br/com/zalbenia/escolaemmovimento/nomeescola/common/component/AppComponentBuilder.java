/*
 * Builds the application component by hand from one AppModule: the Builder checks that the module
 * is set, then initialize wraps each module method in a provider, and the AppComponent getters
 * read from those providers. Context, ViewPump and Retrofit are each made once per component by
 * DoubleCheck and shared by every later call. The sync service is built by SyncServiceFactory from
 * a storage provider and the shared Retrofit provider.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.common.component;

import android.content.Context;

import br.com.zalbenia.escolaemmovimento.nomeescola.common.DefaultApplication;
import br.com.zalbenia.escolaemmovimento.nomeescola.common.DefaultApplication_MembersInjector;
import br.com.zalbenia.escolaemmovimento.nomeescola.common.module.AppModule;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.managers.StorageManager;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl.DataSyncService;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl.SyncServiceFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import io.github.inflationx.viewpump.ViewPump;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds the AppComponent from its AppModule, each provision scoped to the one component.
 */
public final class AppComponentBuilder implements AppComponent {
    private Provider<ViewPump> viewPumpProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<Context> contextProvider;
    private MembersInjector<DefaultApplication> defaultApplicationMembersInjector;
    private Provider<DataSyncService> dataSyncServiceProvider;

    private AppComponentBuilder(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: viewPumpProvider is handed to the members injector as a value, and
     * retrofitProvider is handed to the sync factory, so both must be set before those lines;
     * contextProvider is read only when the storage lambda runs.
     */
    private void initialize(final Builder builder) {
        final AppModule appModule = builder.appModule;
        this.contextProvider = DoubleCheck.provider(appModule::provideContext);
        this.viewPumpProvider = DoubleCheck.provider(appModule::provideViewPump);
        // Because this provider is memoized, AppModule reads the saved base URL from preferences
        // on its first get only, so a URL saved later is not seen by this component.
        this.retrofitProvider = DoubleCheck.provider(appModule::provideRetrofit);
        this.defaultApplicationMembersInjector = DefaultApplication_MembersInjector.create(viewPumpProvider);
        // This provider is not wrapped in DoubleCheck, so each get makes a fresh StorageManager on
        // the shared application context.
        Provider<StorageManager> storageProvider = () -> StorageManager.getInstance(contextProvider.get());
        this.dataSyncServiceProvider = SyncServiceFactory.create(MembersInjectors.<DataSyncService>noOp(), storageProvider, retrofitProvider);
    }

    @Override
    public void inject(DefaultApplication application) {
        defaultApplicationMembersInjector.injectMembers(application);
    }

    @Override
    public Context context() {
        return contextProvider.get();
    }

    @Override
    public Retrofit retrofit() {
        return retrofitProvider.get();
    }

    @Override
    public DataSyncService dataSyncService() {
        return dataSyncServiceProvider.get();
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new AppComponentBuilder(this);
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
