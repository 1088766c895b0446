package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.OnItemClickListener;

/**
 * A list row that, once registered as its view's click handler, hands the tap and the row's
 * position to the list's listener.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * This must not be null, because every tap on a row that has a position calls it.
     */
    private final OnItemClickListener onItemClickListener;

    public BaseViewHolder(View itemView, OnItemClickListener onItemClickListener) {
        super(itemView);
        this.onItemClickListener = onItemClickListener;
    }

    /** A row being removed has no position; its tap is dropped. */
    @Override
    public void onClick(View view) {
        // The position is read at tap time, so a row moved since binding reports where it is now.
        int position = getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            onItemClickListener.onItemClick(view, position);
        }
    }
}
