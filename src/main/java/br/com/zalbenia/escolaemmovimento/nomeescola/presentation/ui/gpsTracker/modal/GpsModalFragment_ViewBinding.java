/*
 * Binds GpsModalFragment's toolbar and recycler view by id, failing at once if either is missing
 * or of another type. unbind clears the stored target before nulling the two fields, so it works
 * once and a second call throws IllegalStateException.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.modal;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import br.com.eem.colegiosaberjundiai.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class GpsModalFragment_ViewBinding implements Unbinder {
    private GpsModalFragment target;

    @Override
    public void unbind() {
        GpsModalFragment target = this.target;
        if(this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mToolbar = null;
            target.mRecyclerView = null;
        }
    }

    public GpsModalFragment_ViewBinding(GpsModalFragment target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }
}
