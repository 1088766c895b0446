/*
 * Connects a FilterFeedSelectDateDialogFragment to its views. The constructor looks up each
 * required view in the source, stores it in the fragment's fields and installs click listeners
 * that forward to the fragment's onClick. unbind reverses this by clearing the fields and
 * listeners, and may be called only once per binding.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.eem.colegiosaberjundiai.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FilterFeedSelectDateDialogFragment_ViewBinding implements Unbinder {
  private FilterFeedSelectDateDialogFragment target;

  /**
   * Kept so unbind can remove the listeners; the two cards get listeners here but have no field in
   * the fragment.
   */
  private View cancelBtnView;

  private View confirmBtnView;

  private View superiorCardView;

  private View inferiorCardView;

  public FilterFeedSelectDateDialogFragment_ViewBinding(final FilterFeedSelectDateDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when an id is missing or the view has
    // another type; the quoted text names the field in that message.
    target.dateIn = Utils.findRequiredViewAsType(source, R.id.date_in, "field 'dateIn'", TextView.class);
    target.dateOut = Utils.findRequiredViewAsType(source, R.id.date_out, "field 'dateOut'", TextView.class);
    target.arrowStar = Utils.findRequiredViewAsType(source, R.id.date_ini_arrow, "field 'arrowStar'", ImageView.class);
    target.arrowEnd = Utils.findRequiredViewAsType(source, R.id.date_end_arrow, "field 'arrowEnd'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_filter, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_dialog_order_cancel, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = Utils.castView(view, R.id.button_dialog_order_cancel, "field 'cancelBtn'", Button.class);
    cancelBtnView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the next main-thread pass, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_dialog_date_confirm, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.button_dialog_date_confirm, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.superior_card, "method 'onClick'");
    superiorCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.inferior_card, "method 'onClick'");
    inferiorCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FilterFeedSelectDateDialogFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateIn = null;
    target.dateOut = null;
    target.arrowStar = null;
    target.arrowEnd = null;
    target.title = null;
    target.cancelBtn = null;
    target.confirmBtn = null;

    // Removing the listeners drops their reference to the fragment, which the views would
    // otherwise keep holding.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    superiorCardView.setOnClickListener(null);
    superiorCardView = null;
    inferiorCardView.setOnClickListener(null);
    inferiorCardView = null;
  }
}
