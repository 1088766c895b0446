/*
 * Defines the two sides of the schedule-message screen. The Presenter supplies the list items and
 * reacts to clicks, picker results and save. The View is driven by the presenter: it opens date
 * and time pickers, refreshes the list, reports a missing time, and finishes with the completed
 * NewsToPostRequest.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.scheduleMessage;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.postMessage.NewsToPostRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.config.ConfigItem;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.BasePresenter;

import java.util.Calendar;
import java.util.Date;

public interface ScheduleMessageContract {

    interface Presenter extends BasePresenter<ScheduleMessageContract.View> {

        int getItemCount();

        void onItemClick(int position);

        ConfigItem getItem(int position);

        void onChoiceSelected(int resultCode);

        void save();

        void onDateSet(Date date);

        void onTimeSet(Calendar calendar);

    }

    interface View {

        void showScheduleDialog();

        void showTimeDialog();

        void refreshList();

        void finishWithRequest(NewsToPostRequest request);

        void showMissingTimeError();
    }
}
