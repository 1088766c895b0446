/*
 * Binds the two child views of one receiver-type row onto its view holder, and clears them again
 * when unbind is called.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiverType;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.eem.colegiosaberjundiai.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ChooseReceiverTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChooseReceiverTypeAdapter.ViewHolder target;

    public ChooseReceiverTypeAdapter$ViewHolder_ViewBinding(ChooseReceiverTypeAdapter.ViewHolder target, View source) {
        // Both lookups are required, so a row layout without either id fails here instead of
        // leaving a null field.
        this.target = target;
        target.mActionName = Utils.findRequiredViewAsType(source, R.id.type_receiver_description_text_view, "field 'mActionName'", TextView.class);
        target.mIconNextAction = Utils.findRequiredViewAsType(source, R.id.type_receiver_next_image, "field 'mIconNextAction'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChooseReceiverTypeAdapter.ViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mActionName = null;
            target.mIconNextAction = null;
        }
    }
}
