/*
 * ButterKnife binding for the fragment. The constructor looks up the required RecyclerView and
 * loads the answer-type labels from the view's resources, and unbind clears the target so it can
 * run only once.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.typeAnswer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.eem.colegiosaberjundiai.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ConfigTypeAnswerFragment_ViewBinding implements Unbinder {
    private ConfigTypeAnswerFragment target;

    public ConfigTypeAnswerFragment_ViewBinding(ConfigTypeAnswerFragment target, View source) {
        this.target = target;
        // Throws if the layout has no view with this id or the view is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTypeAnswersArray = source.getContext().getResources().getStringArray(R.array.send_message_type_answer);
    }

    @Override
    public void unbind() {
        ConfigTypeAnswerFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Only the view reference is cleared; the label array stays on the fragment.
            target.mRecyclerView = null;
        }
    }
}
