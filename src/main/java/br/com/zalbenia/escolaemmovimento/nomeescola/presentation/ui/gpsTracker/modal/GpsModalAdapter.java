/*
 * Lists the GPS tracker options in a RecyclerView, one row per TrackerOption.
 * OptionsProvider.INSTANCE builds the list on first use and the adapter then reuses it, so
 * getItemCount, getOption and binding all read the same list. Each row is a SelectActionHolder
 * that shows a header only above the first item, tints its icon's circular background with
 * alternating colours, and reports taps to the OnItemClickListener given to the adapter. There is
 * a single row type, so viewType is never used.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.modal;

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
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.trackerOptions.OptionsProvider;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.drawable.DrawableUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public final class GpsModalAdapter extends RecyclerView.Adapter {
    // Property metadata of the lazily created tracker option list
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(GpsModalAdapter.class), "mTrackerOptions",
            "getMTrackerOptions()Ljava/util/List;"))};
    /**
     * Nothing is computed at construction; the first getValue call runs the provider and later
     * calls return the stored list.
     */
    private final Lazy mTrackerOptionsLazy = LazyKt.lazy(OptionsProvider.INSTANCE);
    /**
     * Handed to each holder as its odd-row colour, with mColorSecondary as the even-row colour.
     */
    private final int mColorPrimary;
    private final int mColorSecondary;
    private final OnItemClickListener mOnItemClickListener;

    /**
     * Every path that needs the options goes through here, so whichever call comes first triggers
     * creation of the list.
     */
    private final List<TrackerOption> getTrackerOptions() {
        Lazy lazy = this.mTrackerOptionsLazy;
        KProperty property = delegatedProperties[0];
        return (List) lazy.getValue();
    }

    @Override
    public int getItemCount() {
        return this.getTrackerOptions().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders for this adapter.
        this.bindOption((SelectActionHolder) holder, position);
    }

    public void bindOption(SelectActionHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.bind(position, this.getOption(position));
    }

    public SelectActionHolder createHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Inflates against the parent for layout params but does not attach, because RecyclerView
        // adds the view itself.
        View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.start_tracker_option_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(holderView, "v");
        return new SelectActionHolder(holderView, this.mColorPrimary, this.mColorSecondary, this.mOnItemClickListener);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list; the fragment uses this to
     * map a clicked position back to an option id.
     */
    public final TrackerOption getOption(int position) {
        return this.getTrackerOptions().get(position);
    }

    /**
     * Throws at once if the listener is null, since every holder is built with it.
     */
    public GpsModalAdapter(int colorPrimary, int colorSecondary, OnItemClickListener onItemClickListener) {
        Intrinsics.checkParameterIsNotNull(onItemClickListener, "mOnItemClickListener");
        this.mColorPrimary = colorPrimary;
        this.mColorSecondary = colorSecondary;
        this.mOnItemClickListener = onItemClickListener;
    }

    public static final class SelectActionHolder extends BaseViewHolder {
        @BindView(
                R.id.start_tracker_option_image
        )
        public ImageView mActionIcon;
        @BindView(
                R.id.start_tracker_option_title
        )
        public TextView mActionDesc;
        @BindView(
                R.id.start_tracker_option_header
        )
        public TextView mActionHeader;
        private final int mOddColor;
        private final int mEvenColor;

        public final void bind(int position, TrackerOption option) {
            Intrinsics.checkParameterIsNotNull(option, "option");
            TextView textView = this.mActionDesc;
            // Throws UninitializedPropertyAccessException if the views were never bound or were
            // cleared by unbind.
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActionDesc");
            }

            Context context = textView.getContext();
            // Odd positions take mOddColor and even ones, including 0, take mEvenColor: position 3
            // gives 3 % 2 = 1, so the adapter's primary colour; position 2 gives 0, so the
            // secondary colour.
            int color = position % 2 > 0 ? this.mOddColor : this.mEvenColor;
            if (position == 0) {
                textView = this.mActionHeader;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mActionHeader");
                }

                textView.setVisibility(View.VISIBLE);
                textView = this.mActionHeader;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mActionHeader");
                }

                textView.setText(R.string.start_tracker_options_header);
            } else {
                textView = this.mActionHeader;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mActionHeader");
                }

                textView.setVisibility(View.GONE);
            }

            ImageView imageView = this.mActionIcon;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActionIcon");
            }

            // A white circle tinted with the row colour forms the icon's backdrop; the option's
            // own icon is drawn on top as the image.
            imageView.setBackground(DrawableUtils.getTintedDrawable(R.drawable.circular_background_white, color, context));

            imageView = this.mActionIcon;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActionIcon");
            }

            imageView.setImageDrawable(ContextCompat.getDrawable(context, option.getIconRes()));
            textView = this.mActionDesc;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActionDesc");
            }

            textView.setText(option.getTitleRes());
        }

        public SelectActionHolder(View itemView, int oddColor, int evenColor, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            Intrinsics.checkParameterIsNotNull(onItemClickListener, "onItemClickListener");
            this.mOddColor = oddColor;
            this.mEvenColor = evenColor;
            // Must run before bind is ever called, since bind reads the three views filled here.
            ButterKnife.bind(this, itemView);
            // The holder itself handles taps, with the listener passed to BaseViewHolder above.
            itemView.setOnClickListener(this);
        }
    }
}
