package br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners;

/**
 * Told which way of grouping by date was chosen, or that the choice was cancelled.
 */
public interface GroupDateListener {
    /**
     * groupType is the chosen way of grouping.
     */
    void onGroupDateSelected(int groupType);

    /**
     * Called instead of onGroupDateSelected.
     */
    void onGroupDateCancelled();
}
