package br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners;

import android.view.View;

/**
 * Told which row of a list was tapped.
 */
public interface OnItemClickListener {
    /**
     * position is the row's place in the list.
     */
    void onItemClick(View view, int position);
}
