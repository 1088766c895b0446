package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.modal;

/**
 * Contract between the GPS modal and the screen that opens it.
 */
public interface ModalContract {
    /**
     * This is called once per tap with the tapped option's id.
     */
    interface OptionListener {
        /** Told the id of the tracker option that was tapped. */
        void onOptionSelected(String optionId);
    }
}
