/*
 * Renders the receiver picker from a snapshot of the presenter's receivers. reloadItems copies
 * them into a local list, so the rows change only when it runs. Position 0 is the header and
 * positions below getHeaderCount are select-all. Later positions index into the snapshot after
 * that count is subtracted. Taps reach the listener with the adapter position, and the owner sets
 * and reads the select-all flag.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.OnItemClickListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.postMessage.Receiver;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.ThemeUtils;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.drawable.DrawableUtils;

/**
 * The receiver list: a header row, the select-all row when the presenter has one (both counted in
 * getHeaderCount), then one row per receiver, checked when selected or with an arrow when a tap
 * opens its details.
 */
public class ChooseReceiverAdapter extends RecyclerView.Adapter<ChooseReceiverAdapter.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_SELECT_ALL = 1;
    private static final int TYPE_RECEIVER = 2;
    private final AddReceiverContract.AddReceiverPresenter presenter;
    private final OnItemClickListener listener;
    private final List<Receiver> items = new ArrayList<>();
    /**
     * Drawn as the select-all row's check. The adapter never changes it on its own; only
     * setAllSelected does.
     */
    private boolean allSelected;

    public ChooseReceiverAdapter(boolean allSelected, AddReceiverContract.AddReceiverPresenter presenter, OnItemClickListener listener) {
        this.allSelected = allSelected;
        this.presenter = presenter;
        this.listener = listener;
    }

    /** Takes the receivers the presenter holds now. */
    public void reloadItems() {
        // Clearing first stops a reload from duplicating rows. As with any RecyclerView data
        // change, the adapter must still be notified afterwards.
        items.clear();
        // Copies as many receivers as getSelectedCount reports, by index from 0.
        for (int i = 0; i < presenter.getSelectedCount(); i++) {
            items.add(presenter.getReceiver(i));
        }
    }

    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    @Override
    public int getItemCount() {
        // An empty snapshot shows nothing, not even the header. Otherwise, with a header count of
        // 2 and 5 receivers, the list has 7 rows.
        return items.isEmpty() ? 0 : presenter.getHeaderCount() + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        // With a header count of 2, position 1 is select-all and positions from 2 on are
        // receivers. With a count of 1, there is no select-all row.
        return position < presenter.getHeaderCount() ? TYPE_SELECT_ALL : TYPE_RECEIVER;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_receiver_item, parent, false);
        // The header is not a choice, so it takes no taps.
        return new ViewHolder(view, viewType == TYPE_HEADER ? null : listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                holder.name.setText(context.getString(R.string.choose_receiver_header, items.size()));
                holder.icon.setVisibility(View.GONE);
                break;
            case TYPE_SELECT_ALL:
                holder.bind(context.getString(R.string.choose_receiver_select_all), R.drawable.ic_select_receiver_white_24dp, allSelected);
                break;
            default:
                // Subtracts the header count: with 2 header rows, position 2 is receiver 0.
                Receiver receiver = items.get(position - presenter.getHeaderCount());
                // In students-only mode, every row shows the arrow in the divider colour.
                // Otherwise the select icon is tinted by receiver.selected.
                if (presenter.isStudentsOnly()) {
                    holder.bind(receiver.name, R.drawable.ic_navigate_next_white_24dp, false);
                } else {
                    holder.bind(receiver.name, R.drawable.ic_select_receiver_white_24dp, receiver.selected);
                }
        }
    }

    static final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView name;
        final ImageView icon;
        private final OnItemClickListener listener;

        ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            name = itemView.findViewById(R.id.receiver_item_name);
            icon = itemView.findViewById(R.id.receiver_item_icon);
            // A null listener, which the header gets, leaves the row without a click handler, so
            // onClick never runs with a null listener.
            if (listener != null) {
                itemView.setOnClickListener(this);
            }
        }

        /** A checked row's icon takes the theme colour, an unchecked one the divider colour. */
        void bind(String text, int iconRes, boolean checked) {
            Context context = itemView.getContext();
            name.setText(text);
            icon.setVisibility(View.VISIBLE);
            int color = checked ? ThemeUtils.getThemeColor(context) : ContextCompat.getColor(context, R.color.choose_receiver_divider_color);
            icon.setImageDrawable(DrawableUtils.getTintedDrawable(iconRes, color, context));
        }

        @Override
        public void onClick(View v) {
            // The reported position includes the header rows; it is a RecyclerView position, not
            // an index into the snapshot.
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
