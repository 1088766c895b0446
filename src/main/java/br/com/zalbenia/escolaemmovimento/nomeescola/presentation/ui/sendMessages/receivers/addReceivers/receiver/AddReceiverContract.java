/*
 * Declares the two sides of the receiver-picking screen. The view asks the presenter for flags,
 * counts and receivers, and passes it clicks, filter text and save requests. The presenter drives
 * the view's list, loading and error states, its row refreshes and selection changes, and closes
 * the screen with a result string.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiver;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.postMessage.Receiver;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.Translations;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.BasePresenter;

public interface AddReceiverContract {
    interface AddReceiverPresenter extends BasePresenter<AddReceiverView> {
        Translations getTranslations();

        boolean isReadOnly();

        boolean isStudentsOnly();

        int getSelectedCount();

        boolean isSelectAllEnabled();

        int getHeaderCount();

        /**
         * The id is a receiver index, not an adapter position; the presenter shown subtracts
         * getHeaderCount from the position before calling this.
         */
        Receiver getReceiver(int id);

        void filter(CharSequence text);

        void onItemClicked(int pos);

        void saveReceivers();
    }

    interface AddReceiverView {
        void setErrorVisible(boolean visible);

        void refreshAdapter();

        void setLoadingVisible(boolean visible);

        /**
         * Gets the encoded selection, or an empty string when the presenter has nothing to encode.
         */
        void finishWithResult(String data);

        void setListVisible(boolean visible);

        void showClassesError(Exception exception);

        void showException(Exception exception);

        void updateSelection(boolean isSelected);

        void toggleSelectionMode();

        void openReceiverDetails(Receiver receiver, Translations translations);

        void notifyItemChanged(int pos);
    }
}
