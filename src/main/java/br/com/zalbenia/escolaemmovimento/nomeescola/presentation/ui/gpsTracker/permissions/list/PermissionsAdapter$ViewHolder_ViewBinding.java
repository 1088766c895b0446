/*
 * Connects one PermissionsAdapter row holder to its four row views, then releases them. The
 * constructor finds the image view and the three text views in the row by id and assigns them to
 * the holder. unbind sets those fields and the stored target to null, so each binding can be
 * cleared only once.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.permissions.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.eem.colegiosaberjundiai.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class PermissionsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PermissionsAdapter.ViewHolder target;

    @Override
    public void unbind() {
        PermissionsAdapter.ViewHolder boundTarget = this.target;

        // A second call finds target already null and throws rather than clearing again.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            boundTarget.mIcon = null;
            boundTarget.mTitle = null;
            boundTarget.mDescription = null;
            boundTarget.mType = null;
        }
    }

    public PermissionsAdapter$ViewHolder_ViewBinding(PermissionsAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from source or the view is not the given class,
        // and the quoted field name appears in that error.
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.entrance_permission_option_image, "field 'mIcon'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.entrance_permission_option_title, "field 'mTitle'", TextView.class);
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.entrance_permission_option_description, "field 'mDescription'", TextView.class);
        target.mType = Utils.findRequiredViewAsType(source, R.id.entrance_permission_option_type, "field 'mType'", TextView.class);
    }
}
