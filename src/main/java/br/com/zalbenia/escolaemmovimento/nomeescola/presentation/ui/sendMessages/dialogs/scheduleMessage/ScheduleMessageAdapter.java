/*
 * Fills a RecyclerView with the scheduling options of a message, taking the item count and each
 * ConfigItem from the presenter instead of keeping its own list. Each row is one type_answer_item
 * layout held by a ViewHolder, which fills the row's text, value and icon from the item and passes
 * row clicks to the OnItemClickListener given to the adapter. Because the data lives in the
 * presenter, a change there shows on screen only after the adapter is notified, as the fragment
 * does in refreshList.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.scheduleMessage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.OnItemClickListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.config.ConfigItem;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.DateUtils;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.ThemeUtils;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.drawable.DrawableUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

public final class ScheduleMessageAdapter extends RecyclerView.Adapter {

    private final ScheduleMessageContract.Presenter presenter;
    private final OnItemClickListener listener;

    public ScheduleMessageAdapter(ScheduleMessageContract.Presenter mPresenter,
                                  OnItemClickListener listener) {
        this.presenter = mPresenter;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    /**
     * Gets the item at this position from the presenter; a null item throws NullPointerException
     * instead of binding an empty row.
     */
    public void bindViewHolder(ViewHolder viewHolder, int position) {
        ConfigItem item = presenter.getItem(position);
        if (item == null)
            throw new NullPointerException();
        viewHolder.bind(
                position, item);
    }


    /**
     * The viewType is ignored, so every row uses the same layout; attachToRoot is false because
     * RecyclerView adds the row to its parent itself.
     */
    public ScheduleMessageAdapter.ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.type_answer_item, viewGroup, false);
        return new ViewHolder(
                v, this.listener);
    }


    public static final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.config_answers_description_txt)
        public TextView mDescription;
        @BindView(R.id.config_answers_section_txt)
        public TextView mSectionTitle;
        @BindView(R.id.config_answers_section_container)
        public View mSectionContainer;
        @BindView(R.id.config_answers_value_txt)
        public TextView mValueTxt;
        @BindView(R.id.config_answers_image)
        public ImageView mAnswerIndicationImage;
        private final OnItemClickListener listener;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            // ButterKnife.bind has to run before bind is called, because bind reads mDescription
            // and the other fields at once.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * Rebuilds the whole row from the item, because holders are reused for other rows. The
         * value text starts out hidden and is shown again only when the item has a value or a
         * date.
         */
        public final void bind(int position, ConfigItem item) {

            Context context = mDescription.getContext();
            int iconColor = androidx.core.content.ContextCompat.getColor(context, R.color.choose_receiver_divider_color);
            int iconDrawableId = R.drawable.ic_select_receiver_white_24dp;

            mValueTxt.setVisibility(View.GONE);
            // Type 0 shows the time label, type 1 the custom label and type 3 the disable label.
            // Any other type shows a day count: getDays() of 5 picks the plural string, while 1 or
            // 0 picks the singular one, and each is formatted with the count.
            switch (item.getType()) {
                case 0:
                    mDescription.setText(context.getString(R.string.schedule_message_time));
                    break;
                case 1:
                    mDescription.setText(context.getString(R.string.array_schedule_max_answer_custom));
                    break;
                case 3:
                    mDescription.setText(context.getString(R.string.schedule_message_disable));
                    break;
                default:
                    String dayLabel = item.getDays() > 1 ?
                            context.getString(R.string.array_schedule_max_answer_date_days, item.getDays()) :
                            context.getString(R.string.array_schedule_max_answer_date_day, item.getDays());
                    mDescription.setText(dayLabel);
            }
            mSectionTitle.setText(R.string.schedule_message_section_title);
            // Checkable rows keep the select icon, tinted with the theme color when checked and
            // with the divider color otherwise; all other rows get the navigate-next icon in the
            // divider color.
            if (item.isCheckable()) {
                iconColor = item.isChecked() ? ThemeUtils.getThemeColor(context) : iconColor;
            } else {
                iconDrawableId = R.drawable.ic_navigate_next_white_24dp;
                if (item.getValue() != null) {
                    mValueTxt.setText(item.getValue());
                    mValueTxt.setVisibility(View.VISIBLE);
                }
                // When both a value and a date are set, the date wins because it overwrites the
                // value text. Type 0 shows only hours and minutes; other types show a display
                // date.
                if (item.getDate() != null) {
                    mValueTxt.setText(item.getType() == 0 ?
                            DateUtils.formatDate(item.getDate(), "HH:mm") :
                            DateUtils.formatDateForDisplay(item.getDate(), context));
                    mValueTxt.setVisibility(View.VISIBLE);
                }
            }
            // Only the row at position 1 shows the section header.
            mSectionContainer.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            mAnswerIndicationImage.setImageDrawable(DrawableUtils.getTintedDrawable(
                    iconDrawableId,iconColor,context));
        }

        @Override
        public void onClick(View view) {
            // Clicks are ignored when no listener was given; otherwise the listener receives the
            // row's current adapter position.
            if (listener != null) //noinspection ConstantConditions
                listener.onItemClick(view, getAdapterPosition());
        }
    }
}
