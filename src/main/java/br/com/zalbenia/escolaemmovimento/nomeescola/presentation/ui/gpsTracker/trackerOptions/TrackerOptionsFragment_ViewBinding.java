/*
 * Binds the fragment's toolbar and recycler view by id when its view is created and clears them on
 * unbind. A binding can be unbound only once, and a second call throws.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.trackerOptions;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import br.com.eem.colegiosaberjundiai.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class TrackerOptionsFragment_ViewBinding
  implements Unbinder
{
  private TrackerOptionsFragment target;
  
  public TrackerOptionsFragment_ViewBinding(TrackerOptionsFragment target, View source)
  {
    this.target = target;
    // Both lookups throw if the layout lacks that id, so the fragment layout must contain both
    // views.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }
  
  @Override
  public void unbind()
  {
    TrackerOptionsFragment target = this.target;
    if (target != null)
    {
      this.target = null;
      target.mToolbar = null;
      target.mRecyclerView = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
