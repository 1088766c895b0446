/*
 * Single injection point of the permissions list: a component from
 * DaggerPermissionsComponent.builder fills a PermissionsFragment's fields.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.permissions.list.di;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.permissions.list.PermissionsFragment;

/**
 * Injects the permissions list screen.
 */
public interface PermissionsComponent {
    void inject(PermissionsFragment fragment);
}
