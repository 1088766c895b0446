/*
 * Attaches PermissionsFragment's list, empty-state and refresh views from its layout, and detaches
 * them again. The constructor assigns each field from source by id. unbind sets the fields and the
 * target to null and throws if called a second time.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.permissions.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.eem.colegiosaberjundiai.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class PermissionsFragment_ViewBinding implements Unbinder {
    private PermissionsFragment target;

    @Override
    public void unbind() {
        PermissionsFragment boundTarget = this.target;

        // target is already null after a first unbind, so this check is what rejects a repeated
        // call.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            boundTarget.mRecyclerView = null;
            boundTarget.mNoDataView = null;
            boundTarget.mSwipeRefreshLayout = null;
        }
    }

    public PermissionsFragment_ViewBinding(PermissionsFragment target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // Fetched as a plain View with no class check, matching the field's declared type. The
        // other two lookups also check the class and throw on a mismatch or a missing id.
        target.mNoDataView = Utils.findRequiredView(source, R.id.entrance_permission_no_data, "field 'mNoDataView'");
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.entrance_permission_swipe_to_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }
}
