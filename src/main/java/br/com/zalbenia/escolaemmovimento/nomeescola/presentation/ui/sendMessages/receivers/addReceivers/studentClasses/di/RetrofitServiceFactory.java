/*
 * Turns a Retrofit instance into the ApiService the interactor needs. get takes Retrofit from its
 * provider and passes it to StudentClassesModule.provideService, which wraps it in ApiServiceImpl.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.studentClasses.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.api.ApiService;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class RetrofitServiceFactory implements Factory<ApiService> {
    private final StudentClassesModule module;

    private final Provider<Retrofit> retrofitProvider;

    public RetrofitServiceFactory(StudentClassesModule module, Provider<Retrofit> retrofitProvider) {
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ApiService get() {
        // Each call builds a fresh ApiService. A null from the module throws NullPointerException
        // with the message shown.
        return Preconditions.checkNotNull(module.provideService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ApiService> create(StudentClassesModule module, Provider<Retrofit> retrofitProvider) {
        return new RetrofitServiceFactory(module, retrofitProvider);
    }
}
