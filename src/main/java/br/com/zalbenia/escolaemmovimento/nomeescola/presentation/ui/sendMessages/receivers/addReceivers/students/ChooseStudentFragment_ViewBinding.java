/*
 * Connects ChooseStudentFragment's four view fields to views found by id in the inflated layout,
 * and sets them back to null on unbind. Construction throws an exception naming the field if a
 * required id is missing, or if the recycler_view id is not a RecyclerView.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.students;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.eem.colegiosaberjundiai.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ChooseStudentFragment_ViewBinding implements Unbinder {
    private ChooseStudentFragment target;

    public ChooseStudentFragment_ViewBinding(ChooseStudentFragment target, View view) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredView(view, R.id.receiver_loading_view, "field 'mLoadingView'");
        target.mEmptyView = Utils.findRequiredView(view, R.id.no_data_container, "field 'mEmptyView'");
        target.mMainView = Utils.findRequiredView(view, R.id.receiver_main_layout, "field 'mMainView'");
    }

    @Override
    public void unbind() {
        ChooseStudentFragment target = this.target;
        // Unbinding twice throws IllegalStateException. target is cleared before the fields, so
        // the binding no longer holds the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
        target.mLoadingView = null;
        target.mEmptyView = null;
        target.mMainView = null;
    }
}
