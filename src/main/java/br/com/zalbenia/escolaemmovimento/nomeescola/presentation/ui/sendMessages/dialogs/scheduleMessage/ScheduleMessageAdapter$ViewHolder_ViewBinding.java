/*
 * Connects the five views of a schedule list row to the fields of
 * ScheduleMessageAdapter.ViewHolder, and later releases them. The constructor looks each view up
 * by id inside the row, and unbind sets the same fields back to null so the holder no longer
 * refers to them.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.scheduleMessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.eem.colegiosaberjundiai.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ScheduleMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScheduleMessageAdapter.ViewHolder holder;

  public ScheduleMessageAdapter$ViewHolder_ViewBinding(ScheduleMessageAdapter.ViewHolder holder,
      View holderView) {
    this.holder = holder;

    // Each lookup fails with an exception if the id is missing from the row, and the message names
    // the field; the typed lookups also check the view's class.
    holder.mSectionContainer = Utils.findRequiredView(holderView, R.id.config_answers_section_container, "field 'mSectionContainer'");
    holder.mSectionTitle = Utils.findRequiredViewAsType(holderView, R.id.config_answers_section_txt, "field 'mSectionTitle'", TextView.class);
    holder.mDescription = Utils.findRequiredViewAsType(holderView, R.id.config_answers_description_txt, "field 'mDescription'", TextView.class);
    holder.mValueTxt = Utils.findRequiredViewAsType(holderView, R.id.config_answers_value_txt, "field 'mValueTxt'", TextView.class);
    holder.mAnswerIndicationImage = Utils.findRequiredViewAsType(holderView, R.id.config_answers_image, "field 'mAnswerIndicationImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScheduleMessageAdapter.ViewHolder holder = this.holder;
    // A second call to unbind throws, because the first call has already set the holder reference
    // to null.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mSectionContainer = null;
    holder.mSectionTitle = null;
    holder.mDescription = null;
    holder.mValueTxt = null;
    holder.mAnswerIndicationImage = null;
  }
}
