/*
 * Dagger factory that builds a DataSyncService from the provided StorageManager and Retrofit, then
 * runs the members injector on the new instance. Each get call asks both providers again and
 * returns a new service.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.managers.StorageManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class SyncServiceFactory implements Factory<DataSyncService> {
  private final MembersInjector<DataSyncService> serviceProvider;

  private final Provider<StorageManager> storageProvider;

  private final Provider<Retrofit> retrofitProvider;

  public SyncServiceFactory(MembersInjector<DataSyncService> serviceProvider, Provider<StorageManager> storageProvider, Provider<Retrofit> retrofitProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise null providers are
    // accepted here and fail later in get.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DataSyncService get() {
    // The constructor arguments come first, then field and method injection is applied to the
    // constructed instance.
    return MembersInjectors.injectMembers(
        serviceProvider, new DataSyncService(storageProvider.get(), retrofitProvider.get()));
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static Factory<DataSyncService> create(MembersInjector<DataSyncService> serviceProvider, Provider<StorageManager> storageProvider, Provider<Retrofit> retrofitProvider) {
    return new SyncServiceFactory(serviceProvider, storageProvider, retrofitProvider);
  }
}
