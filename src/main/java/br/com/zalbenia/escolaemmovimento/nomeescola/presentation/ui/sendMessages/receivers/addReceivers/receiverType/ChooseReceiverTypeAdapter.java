/*
 * Shows the list of receiver types in a RecyclerView. Row count and row contents are taken from
 * the presenter each time, so the adapter keeps no list of its own. Each row shows a name and a
 * fixed next-arrow icon, and a tap passes its adapter position to the listener.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiverType;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.OnItemClickListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.receiverType.ReceiverTypeItem;

import butterknife.BindView;
import butterknife.ButterKnife;

public final class ChooseReceiverTypeAdapter extends RecyclerView.Adapter<ChooseReceiverTypeAdapter.ViewHolder> {
    private final ChooseReceiverTypeContract.ChooseReceiverTypePresenter mPresenter;
    private final OnItemClickListener listener;

    @Override
    public int getItemCount() {
        // Asked again on every layout, so the list follows whatever the presenter holds now.
        return this.mPresenter.getItemCount();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.choose_receiver_type_item, viewGroup, false);
        return new ViewHolder(v, this.listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions go to the presenter unchanged; this list has no header rows.
        holder.bind(this.mPresenter.getReceiverType(position));
    }

    public ChooseReceiverTypeAdapter(OnItemClickListener listener, ChooseReceiverTypeContract.ChooseReceiverTypePresenter mPresenter) {
        super();
        this.listener = listener;
        this.mPresenter = mPresenter;
    }


    /**
     * Its fields are filled by ButterKnife.bind in the constructor, so bind must not run before
     * construction ends.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.type_receiver_description_text_view)
        public TextView mActionName;
        @BindView(R.id.type_receiver_next_image)
        public ImageView mIconNextAction;
        private final OnItemClickListener listener;

        public final void bind(ReceiverTypeItem receiverType) {
            Context context = this.mActionName.getContext();
            TextView actionName = this.mActionName;
            // A custom name wins over the string resource
            String name = receiverType.getName();
            if (name == null) {
                name = context.getString(receiverType.getNameRes());
            }

            actionName.setText(name);
            this.mIconNextAction.setImageResource(R.drawable.ic_navigate_next_white_24dp);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at click time, so a row that has moved reports its
            // current position.
            if (v != null && this.listener != null) {
                this.listener.onItemClick(v, this.getAdapterPosition());
            }

        }

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            // Views are bound before the click listener is set, so bind can use mActionName as
            // soon as the holder exists.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }
}
