package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.studentClasses;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.eem.colegiosaberjundiai.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Holds the fragment's view fields for the life of one inflated view; unbind must run exactly
 * once.
 */
public final class ChooseClassesFragment_ViewBinding
  implements Unbinder
{
  private ChooseClassesFragment target;

  public ChooseClassesFragment_ViewBinding(ChooseClassesFragment paramChooseClassesFragment, View paramView)
  {
    target = paramChooseClassesFragment;
    // The recycler view is bound with a type check, while the other three are plain Views found by
    // id.
    paramChooseClassesFragment.mRecyclerView = Utils.findRequiredViewAsType(paramView, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    paramChooseClassesFragment.mLoadingView = Utils.findRequiredView(paramView, R.id.receiver_loading_view, "field 'mLoadingView'");
    paramChooseClassesFragment.mEmptyView = Utils.findRequiredView(paramView, R.id.no_data_container, "field 'mEmptyView'");
    paramChooseClassesFragment.mMainView = Utils.findRequiredView(paramView, R.id.receiver_main_layout, "field 'mMainView'");
  }

  @Override
  public void unbind()
  {
    ChooseClassesFragment localChooseClassesFragment = target;
    if (localChooseClassesFragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so a second unbind call fails at the check above.
    target = null;
    localChooseClassesFragment.mRecyclerView = null;
    localChooseClassesFragment.mLoadingView = null;
    localChooseClassesFragment.mEmptyView = null;
    localChooseClassesFragment.mMainView = null;
  }
}
