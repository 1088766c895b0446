/*
 * Fills the fragment's three injected fields from Dagger providers. create and the constructor
 * only store the providers. Each injectMembers call then asks every provider once, in the order
 * presenter, resources presenter, adapter, and writes the results into the public fields that
 * PermissionsFragment reads after setupPresenter.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.permissions.list;

import java.util.Objects;

import javax.inject.Provider;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.resources.ResourcesContract;

import dagger.MembersInjector;

public final class PermissionsFragment_MembersInjector implements MembersInjector<PermissionsFragment> {
    private final Provider<PermissionsContract.Presenter> presenterProvider;
    private final Provider<ResourcesContract.CommonPresenter> resourcesPresenterProvider;
    private final Provider<PermissionsAdapter> adapterProvider;

    public static MembersInjector<PermissionsFragment> create(Provider<PermissionsContract.Presenter> presenterProvider, Provider<ResourcesContract.CommonPresenter> resourcesPresenterProvider, Provider<PermissionsAdapter> adapterProvider) {
        return new PermissionsFragment_MembersInjector(presenterProvider, resourcesPresenterProvider, adapterProvider);
    }

    @Override
    public void injectMembers(PermissionsFragment instance) {
        // A null fragment fails here with this message before any provider is called.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.presenter = this.presenterProvider.get();
        instance.resourcesPresenter = this.resourcesPresenterProvider.get();
        instance.adapter = this.adapterProvider.get();
    }

    public PermissionsFragment_MembersInjector(Provider<PermissionsContract.Presenter> presenterProvider, Provider<ResourcesContract.CommonPresenter> resourcesPresenterProvider, Provider<PermissionsAdapter> adapterProvider) {
        // These null checks run only when Java assertions are enabled; otherwise a null provider
        // fails later, at get() inside injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;

        assert resourcesPresenterProvider != null;
        this.resourcesPresenterProvider = resourcesPresenterProvider;

        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
    }
}
