/*
 * Declares the receiver-type menu. The presenter gives the row count and the item for each
 * position and handles clicks by position, and the view opens the students or classes chooser or
 * reports an unknown option.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiverType;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.receiverType.ReceiverTypeItem;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.BasePresenter;

public interface ChooseReceiverTypeContract {

    interface ChooseReceiverTypePresenter extends BasePresenter<ChooseReceiverTypeView> {
        int getItemCount();

        ReceiverTypeItem getReceiverType(int pos);

        /**
         * The shown fragment passes the adapter position unchanged.
         */
        void onItemClicked(int pos);
    }

     interface ChooseReceiverTypeView  {
        void openChooseStudents();

        void openChooseClasses();

        void showUnknownOption();
    }
}
