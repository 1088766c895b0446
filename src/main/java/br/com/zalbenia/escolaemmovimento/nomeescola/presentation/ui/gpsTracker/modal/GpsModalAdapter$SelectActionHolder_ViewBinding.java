/*
 * Fills the three views of one tracker option row (icon, title and header) in a SelectActionHolder
 * from its item view, failing if any id is missing or has the wrong type. unbind works only once:
 * it drops the holder reference and nulls the three fields, and a second call throws
 * IllegalStateException because the reference is already gone.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.modal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.eem.colegiosaberjundiai.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class GpsModalAdapter$SelectActionHolder_ViewBinding implements Unbinder {
    private GpsModalAdapter.SelectActionHolder target;

    @Override
    public void unbind() {
        GpsModalAdapter.SelectActionHolder target = this.target;
        if(this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mActionIcon = null;
            target.mActionDesc = null;
            target.mActionHeader = null;
        }
    }

    public GpsModalAdapter$SelectActionHolder_ViewBinding(GpsModalAdapter.SelectActionHolder target, View source) {
        this.target = target;
        target.mActionIcon = Utils.findRequiredViewAsType(source, R.id.start_tracker_option_image, "field 'mActionIcon'", ImageView.class);
        target.mActionDesc = Utils.findRequiredViewAsType(source, R.id.start_tracker_option_title, "field 'mActionDesc'", TextView.class);
        target.mActionHeader = Utils.findRequiredViewAsType(source, R.id.start_tracker_option_header, "field 'mActionHeader'", TextView.class);
    }
}
