/*
 * Shows the tracker options as a vertical list of rows, each with an icon, title, header and
 * description. The adapter reads a list of TrackerOption that is built lazily on first use. It
 * creates one kind of holder from a single row layout and gives each holder its position and
 * option. The holder picks the odd or even colour from the position and shows or hides each part
 * of the row according to what the option reports. Every holder gets the OnItemClickListener
 * passed to the adapter and handles its own row's clicks.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.trackerOptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.OnItemClickListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.gpsTracker.TrackerOption;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.viewHolders.BaseViewHolder;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.drawable.DrawableUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public final class TrackerOptionAdapter
  extends RecyclerView.Adapter {
  static final KProperty[] delegatedProperties = {(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TrackerOptionAdapter.class), "mTrackerOptions", "getMTrackerOptions()Ljava/util/List;"))};
  private final int evenColor;
  private final OnItemClickListener onItemClickListener;
  private final int oddColor;
  /**
   * Holds the options list: OptionsProvider.INSTANCE computes it on the first getTrackerOptions
   * call, and every later call returns that same list.
   */
  private final Lazy trackerOptions$delegate;
  
  public TrackerOptionAdapter(int oddColor, int evenColor, OnItemClickListener onItemClickListener) {
    Intrinsics.checkParameterIsNotNull(onItemClickListener, "mOnItemClickListener");
    this.oddColor = oddColor;
    this.evenColor = evenColor;
    this.onItemClickListener = onItemClickListener;
    this.trackerOptions$delegate = LazyKt.lazy(OptionsProvider.INSTANCE);
  }
  
  /**
   * Every count, lookup and bind goes through this getter, so whichever of them runs first builds
   * the list.
   */
  private final List<TrackerOption> getTrackerOptions() {
    Lazy lazy = this.trackerOptions$delegate;
    KProperty kProperty = delegatedProperties[0];
    return (List)lazy.getValue();
  }
  
  @Override
  public int getItemCount() {
    // The row count is the list size, so an empty list gives an empty RecyclerView.
    return getTrackerOptions().size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // viewType is passed on, but createHolder ignores it, so all rows share one layout and one
    // holder class.
    return createHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because createHolder is where this adapter's holders come from.
    bind((SelectActionHolder)holder, position);
  }
  
  public SelectActionHolder createHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkParameterIsNotNull(parent, "parent");
    // attachToRoot is false because the RecyclerView adds the row itself. parent is still passed
    // so the row's layout parameters are resolved against it.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tracker_option_item, parent, false);
    Intrinsics.checkExpressionValueIsNotNull(view, "v");
    return new SelectActionHolder(view, this.oddColor, this.evenColor, this.onItemClickListener);
  }
  
  public final TrackerOption getOption(int position) {
    // A position outside the list makes List.get throw IndexOutOfBoundsException.
    return getTrackerOptions().get(position);
  }

  public void bind(SelectActionHolder holder, int position) {
    Intrinsics.checkParameterIsNotNull(holder, "holder");
    holder.bind(position, getOption(position));
  }

  /**
   * Keeps one row's views and its two colours, and redraws them for whatever option it is given,
   * since holders are reused across positions.
   */
  public static final class SelectActionHolder
    extends BaseViewHolder {
    private final int evenColor;
    private final int oddColor;

    public SelectActionHolder(View view, int oddColor, int evenColor, OnItemClickListener onItemClickListener) {
      super(view, onItemClickListener);
      Intrinsics.checkParameterIsNotNull(view, "itemView");
      Intrinsics.checkParameterIsNotNull(onItemClickListener, "onItemClickListener");
      this.oddColor = oddColor;
      this.evenColor = evenColor;
      // ButterKnife fills the four annotated fields from the row view here. Before this call they
      // are null, and bind would throw on them.
      ButterKnife.bind(this, view);
      // The holder itself handles clicks anywhere on the row.
      view.setOnClickListener(this);
    }

    /**
     * Each part of the row is set in both branches, shown or hidden, so nothing from an option
     * this holder showed earlier stays on screen.
     */
    public final void bind(int position, TrackerOption option) {
      Intrinsics.checkParameterIsNotNull(option, "option");
      TextView textView = this.mActionDesc;
      if (textView == null)
        Intrinsics.throwUninitializedPropertyAccessException("mActionDesc");
      Context context = textView.getContext();
      // The row's colour: odd rows take the odd colour, even rows the even one
      int color;
      if (position % 2 > 0) {
        color = this.oddColor;
      } else {
        color = this.evenColor;
      }
      // prepare runs before any of the option's getters are read below.
      option.prepare();
      // With an icon, the white circle behind it is tinted with the row colour and the icon is
      // drawn as is; for example, position 3 gives 3 % 2 = 1, so it gets the odd colour. Without
      // an icon, the background is removed and the same icon resource is tinted gray, so
      // getIconRes is read in both cases.
      if (option.hasIcon()) {
        ImageView imageIcon = this.mActionIcon;
        if (imageIcon == null)
          Intrinsics.throwUninitializedPropertyAccessException("mActionIcon");
        imageIcon.setBackground(DrawableUtils.getTintedDrawable(R.drawable.circular_background_white, color, context));
        ImageView iconImageView = this.mActionIcon;
        if (iconImageView == null)
          Intrinsics.throwUninitializedPropertyAccessException("mActionIcon");
        iconImageView.setImageDrawable(ContextCompat.getDrawable(context, option.getIconRes()));
      } else {
        ImageView iconImageView = this.mActionIcon;
        if (iconImageView == null)
          Intrinsics.throwUninitializedPropertyAccessException("mActionIcon");
        iconImageView.setBackground(null);
        iconImageView = this.mActionIcon;
        if (iconImageView == null)
          Intrinsics.throwUninitializedPropertyAccessException("mActionIcon");
        iconImageView.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(context, option.getIconRes()), ContextCompat.getColor(context, R.color.gray)));
      }
      // A resource id of zero or below counts as no title, and GONE hides the view so it takes no
      // space.
      if (option.getTitleRes() > 0) {
        textView = this.mActionTitle;
        if (textView == null)
          Intrinsics.throwUninitializedPropertyAccessException("mActionTitle");
        textView.setText(option.getTitleRes());
        textView = this.mActionTitle;
        if (textView == null)
          Intrinsics.throwUninitializedPropertyAccessException("mActionTitle");
        textView.setVisibility(View.VISIBLE);
      } else {
        textView = this.mActionTitle;
        if (textView == null)
          Intrinsics.throwUninitializedPropertyAccessException("mActionTitle");
        textView.setVisibility(View.GONE);
      }
      if (option.hasHeader()) {
        // When hasHeader is true but the header id is not positive, the text is left as it was and
        // the view is still shown.
        if (option.getHeaderRes() > 0) {
          textView = this.mActionHeader;
          if (textView == null)
            Intrinsics.throwUninitializedPropertyAccessException("mActionHeader");
          textView.setText(option.getHeaderRes());
        }
        textView = this.mActionHeader;
        if (textView == null)
          Intrinsics.throwUninitializedPropertyAccessException("mActionHeader");
        textView.setVisibility(View.VISIBLE);
      } else {
        textView = this.mActionHeader;
        if (textView == null)
          Intrinsics.throwUninitializedPropertyAccessException("mActionHeader");
        textView.setVisibility(View.GONE);
      }
      // Same rule as the title: a positive id sets and shows the text, and anything else hides it.
      if (option.getDescRes() > 0) {
        textView = this.mActionDesc;
        if (textView == null)
          Intrinsics.throwUninitializedPropertyAccessException("mActionDesc");
        textView.setText(option.getDescRes());
        textView = this.mActionDesc;
        if (textView == null)
          Intrinsics.throwUninitializedPropertyAccessException("mActionDesc");
        textView.setVisibility(View.VISIBLE);
      } else {
        textView = this.mActionDesc;
        if (textView == null)
          Intrinsics.throwUninitializedPropertyAccessException("mActionDesc");
        textView.setVisibility(View.GONE);
      }
    }

    /**
     * The four row views are filled by ButterKnife from the row layout and set back to null by
     * unbind.
     */
    @BindView(R.id.start_tracker_option_desc)
    public TextView mActionDesc;

    @BindView(R.id.start_tracker_option_header)
    public TextView mActionHeader;

    @BindView(R.id.start_tracker_option_image)
    public ImageView mActionIcon;

    @BindView(R.id.start_tracker_option_title)
    public TextView mActionTitle;
  }
}
