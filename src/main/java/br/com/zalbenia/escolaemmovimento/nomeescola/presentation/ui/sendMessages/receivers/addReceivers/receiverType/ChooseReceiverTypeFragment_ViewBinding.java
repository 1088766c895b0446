/*
 * Binds the fragment's RecyclerView field to the inflated layout, and clears it when unbind is
 * called.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiverType;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.eem.colegiosaberjundiai.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ChooseReceiverTypeFragment_ViewBinding implements Unbinder {
    private ChooseReceiverTypeFragment target;

    public ChooseReceiverTypeFragment_ViewBinding(ChooseReceiverTypeFragment target, View source) {
        this.target = target;
        // The view is required, so a layout without recycler_view fails here rather than in
        // setupRecycler.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Once unbound the binding cannot be reused; a second unbind throws.
        ChooseReceiverTypeFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mRecyclerView = null;
        }
    }
}
