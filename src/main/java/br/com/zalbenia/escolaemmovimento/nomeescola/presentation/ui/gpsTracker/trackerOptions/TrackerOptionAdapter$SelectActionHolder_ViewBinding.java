/*
 * Binds the four views of a tracker option row by id and later releases them. The constructor
 * finds each view in the inflated row and stores it in the holder's public fields. unbind nulls
 * those fields again and can run only once per binding.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.trackerOptions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.eem.colegiosaberjundiai.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class TrackerOptionAdapter$SelectActionHolder_ViewBinding
  implements Unbinder
{
  private TrackerOptionAdapter.SelectActionHolder target;
  
  /**
   * Each lookup throws if the row layout lacks that id, so the layout must contain all four views.
   */
  public TrackerOptionAdapter$SelectActionHolder_ViewBinding(TrackerOptionAdapter.SelectActionHolder target, View source)
  {
    this.target = target;
    target.mActionIcon = Utils.findRequiredViewAsType(source, R.id.start_tracker_option_image, "field 'mActionIcon'", ImageView.class);
    target.mActionTitle = Utils.findRequiredViewAsType(source, R.id.start_tracker_option_title, "field 'mActionTitle'", TextView.class);
    target.mActionDesc = Utils.findRequiredViewAsType(source, R.id.start_tracker_option_desc, "field 'mActionDesc'", TextView.class);
    target.mActionHeader = Utils.findRequiredViewAsType(source, R.id.start_tracker_option_header, "field 'mActionHeader'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    TrackerOptionAdapter.SelectActionHolder target = this.target;
    if (target != null)
    {
      // Clearing target first means a second unbind reaches the exception below.
      this.target = null;
      target.mActionIcon = null;
      target.mActionTitle = null;
      target.mActionDesc = null;
      target.mActionHeader = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
