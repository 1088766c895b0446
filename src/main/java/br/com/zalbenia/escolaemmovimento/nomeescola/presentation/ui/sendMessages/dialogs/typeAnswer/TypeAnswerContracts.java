/*
 * Contract between the configuration screen and its presenter. The presenter owns the row data,
 * served through getItemCount and getItem, along with the state changed by clicks, dates and the
 * chosen answer type. The view only refreshes the list, opens pickers or dialogs, and finishes
 * with the built request.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.typeAnswer;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.postMessage.NewsToPostRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.config.ConfigItem;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.BasePresenter;

import java.util.Date;

public interface TypeAnswerContracts {
    interface AnswerTypeView {
        void notifyDataChanged();

        void openDatePicker();

        void finishWithResult(NewsToPostRequest newsToPostRequest);

        void showTypeAnswerDialog(String[] typeAnswers, int answerType);
    }

    interface AnswerTypePresenter extends BasePresenter<AnswerTypeView> {
        int getItemCount();

        void onItemClick(int position);

        void onDateSelected(Date date);

        ConfigItem getItem(int position);

        void save();

        /**
         * type is an index into the answer-type labels; when saving, the presenter maps 0, 1 and
         * any other value to three request strings.
         */
        void setAnswerType(int type);
    }
}
