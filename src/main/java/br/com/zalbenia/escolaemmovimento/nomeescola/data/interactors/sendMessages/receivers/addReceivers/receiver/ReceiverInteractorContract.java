package br.com.zalbenia.escolaemmovimento.nomeescola.data.interactors.sendMessages.receivers.addReceivers.receiver;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.postMessage.Receiver;

import io.reactivex.Single;

/**
 * The receiver list behind the receiver pickers: loads it, filters it, keeps what is selected and
 * builds the data handed back on save.
 */
public interface ReceiverInteractorContract {
    interface Interactor {
        /** The receivers shown, after the filter. */
        int getReceiversCount();

        /**
         * The outcome arrives through Callback.refresh, or through showException on failure.
         */
        void loadReceivers();

        /**
         * index is a position among the receivers shown.
         */
        Receiver getReceiver(int index);

        void filter(CharSequence text);

        void setCallback(Callback callback);

        /** Selects this receiver only. */
        void selectReceiver(int index);

        void toggleAll();

        /**
         * Flips one shown receiver.
         */
        void toggleReceiver(int index);

        /** The selected receivers as JSON, or null when none is selected. */
        Single<String> getSelectedReceiversData();
    }

    interface Callback {
        /**
         * Told when loading the receivers failed.
         */
        void showException(Exception exception);

        /** The receivers were loaded. */
        void refresh();

        /** The filter changed the receivers shown. */
        void onChanged();

        /** The selection changed. */
        void onRefresh();
    }
}
