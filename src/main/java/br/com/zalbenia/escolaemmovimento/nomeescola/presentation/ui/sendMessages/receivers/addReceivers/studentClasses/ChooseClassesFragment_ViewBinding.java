/*
 * Binds and releases the four views that ChooseClassesFragment reads through its getters. The
 * constructor looks each one up in the inflated source by id and fails when a required view is
 * missing, naming the field in the message. unbind sets those fields back to null.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.studentClasses;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.eem.colegiosaberjundiai.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ChooseClassesFragment_ViewBinding
  implements Unbinder
{
  private ChooseClassesFragment target;

  public ChooseClassesFragment_ViewBinding(ChooseClassesFragment target, View source)
  {
    this.target = target;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.receiver_loading_view, "field 'mLoadingView'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.no_data_container, "field 'mEmptyView'");
    target.mMainView = Utils.findRequiredView(source, R.id.receiver_main_layout, "field 'mMainView'");
  }

  @Override
  public void unbind()
  {
    // A second unbind throws, because the first one cleared target. Nulling the fields makes the
    // fragment's view getters throw from then on.
    ChooseClassesFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mRecyclerView = null;
    target.mLoadingView = null;
    target.mEmptyView = null;
    target.mMainView = null;
  }
}
