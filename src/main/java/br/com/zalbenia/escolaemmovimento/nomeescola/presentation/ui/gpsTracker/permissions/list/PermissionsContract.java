/*
 * Defines both sides of the permission list screen: a presenter that owns the permission data and
 * its loading, and a view the presenter calls back to refresh the list, open details, and show
 * errors, loading and the empty state.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.permissions.list;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.gpsTracker.GpsUserPermission;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.BasePresenter;

public interface PermissionsContract {
    public interface Presenter extends BasePresenter<PermissionsContract.View> {
        int getPermissionsCount();

        GpsUserPermission getPermission(int position);

        void loadPermissions();

        void onPermissionClicked(int position);
    }

    public interface View {
        void onDataChanged();

        void showPermissionDetails(GpsUserPermission permission);

        void showError(Exception e);

        void showLoading(boolean refresh);

        void showNoData(boolean show);
    }
}
