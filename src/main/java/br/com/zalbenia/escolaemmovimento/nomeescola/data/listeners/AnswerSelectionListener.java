package br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners;

/**
 * Told which answer was chosen in an answer dialog: the dialog's identifier and the chosen index.
 */
public interface AnswerSelectionListener {
    /**
     * identifier tells apart dialogs sharing one listener.
     */
    void onAnswerSelected(int identifier, int which);
}
