/*
 * Renders the answer type settings as RecyclerView rows, reusing the schedule screen's ViewHolder
 * with its own row layout. The row count and each row's ConfigItem are read from the presenter on
 * every call, so the adapter keeps no list of its own. The listener is handed to every holder it
 * creates.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.typeAnswer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.OnItemClickListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.config.ConfigItem;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.scheduleMessage.ScheduleMessageAdapter;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.DateUtils;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.ThemeUtils;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.drawable.DrawableUtils;

/**
 * The answer type screen's rows, drawn like the schedule's: type 0 the answer type with its value,
 * type 2 a deadline choice (0 days: none), type 1 the custom deadline date; the deadline section
 * starts at row 1.
 */
public final class ConfigTypeAnswerAdapter extends RecyclerView.Adapter<ScheduleMessageAdapter.ViewHolder> {
    private final TypeAnswerContracts.AnswerTypePresenter presenter;
    private final OnItemClickListener listener;

    public ConfigTypeAnswerAdapter(TypeAnswerContracts.AnswerTypePresenter presenter, OnItemClickListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Read from the presenter each time rather than cached here.
        return presenter.getItemCount();
    }

    @Override
    public ScheduleMessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.type_answer_item, parent, false);
        return new ScheduleMessageAdapter.ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(ScheduleMessageAdapter.ViewHolder holder, int position) {
        ConfigItem item = presenter.getItem(position);
        Context context = holder.itemView.getContext();
        // Holders are recycled, so the value text is hidden first and shown again only by the
        // branches that fill it. Without this step, a custom-date row with no date could show a
        // stale value.
        holder.mValueTxt.setVisibility(View.GONE);
        // These are the defaults for types 0 and 1: an arrow in the divider colour. The
        // deadline-choice branch swaps in the select icon.
        int icon = R.drawable.ic_navigate_next_white_24dp;
        int color = ContextCompat.getColor(context, R.color.choose_receiver_divider_color);
        if (item.getType() == 0) {
            holder.mDescription.setText(R.string.answer_type_title);
            holder.mValueTxt.setText(item.getValue());
            holder.mValueTxt.setVisibility(View.VISIBLE);
        } else if (item.getType() == 1) {
            holder.mDescription.setText(R.string.array_schedule_max_answer_custom);
            // With no date picked yet, the row shows only its description.
            if (item.getDate() != null) {
                holder.mValueTxt.setText(DateUtils.formatDateForDisplay(item.getDate(), context));
                holder.mValueTxt.setVisibility(View.VISIBLE);
            }
        } else {
            // Picks the text by day count: 0 gives the no-deadline text, more than 1 (e.g. 3)
            // gives the plural format with 3 filled in, and any other count gives the singular
            // format.
            holder.mDescription.setText(item.getDays() == 0 ? context.getString(R.string.answer_type_no_deadline)
                    : context.getString(item.getDays() > 1 ? R.string.array_schedule_max_answer_date_days
                    : R.string.array_schedule_max_answer_date_day, item.getDays()));
            icon = R.drawable.ic_select_receiver_white_24dp;
            // Only a checked deadline choice is tinted with the theme colour; an unchecked one
            // keeps the divider colour.
            color = item.isChecked() ? ThemeUtils.getThemeColor(context) : color;
        }
        holder.mSectionTitle.setText(R.string.answer_type_deadline_title);
        // The section title is set on every row but shown only above row 1, where the deadline
        // rows begin; every other position hides the container.
        holder.mSectionContainer.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        holder.mAnswerIndicationImage.setImageDrawable(DrawableUtils.getTintedDrawable(icon, color, context));
    }
}
