/*
 * Binds the fragment's recycler_view to mRecyclerView when constructed and sets the field back to
 * null on unbind. A second unbind throws IllegalStateException, and the lookup fails if the view
 * is missing or is not a RecyclerView.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.scheduleMessage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.eem.colegiosaberjundiai.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ScheduleMessageFragment_ViewBinding implements Unbinder {
  private ScheduleMessageFragment target;

  public ScheduleMessageFragment_ViewBinding(ScheduleMessageFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScheduleMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
