/*
 * Rebuilds a separate day and time from the request's existing schedule date. It feeds a fixed
 * three-row list through getItem and onItemClick and takes dialog results through onDateSet and
 * onTimeSet. save merges the day and time into one Date, writes it into the same request object
 * and hands that request to the view.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.scheduleMessage;

import java.util.Calendar;
import java.util.Date;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.postMessage.NewsToPostRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.config.ConfigItem;

/**
 * Keeps the day and the time a message is scheduled for. Rows: 0 posts at once (no schedule), 1
 * picks the day, 2 picks the time; a time without a day is for today, a day without a time
 * cannot be saved.
 */
public final class ScheduleMessagePresenter implements ScheduleMessageContract.Presenter {
    private static final int ROW_NOW = 0;
    private static final int ROW_DATE = 1;
    private static final int ROW_TIME = 2;
    /**
     * Changed in place by save; the view gets back this same object.
     */
    private final NewsToPostRequest request;
    private ScheduleMessageContract.View view;
    private Date date;
    private Calendar time;

    public ScheduleMessagePresenter(NewsToPostRequest request) {
        this.request = request;
        // The stored instant is split in two: time keeps it whole, and date becomes that day with
        // hour and minute set to zero. Seconds and milliseconds are left in date, but save
        // overwrites them.
        if (request.scheduleDate != null) {
            time = Calendar.getInstance();
            time.setTime(request.scheduleDate);
            Calendar day = (Calendar) time.clone();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            date = day.getTime();
        }
    }

    @Override
    public void attachView(ScheduleMessageContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    @Override
    public ConfigItem getItem(int position) {
        switch (position) {
            case ROW_NOW:
                // The boolean passed here is true only when neither a day nor a time is set, that
                // is, when the message posts at once.
                return new ConfigItem(3, 0, null, true, date == null && time == null, null);
            case ROW_DATE:
                return new ConfigItem(1, 0, null, false, false, date);
            default:
                return new ConfigItem(0, 0, null, false, false, time == null ? null : time.getTime());
        }
    }

    @Override
    public void onItemClick(int position) {
        // This row clears both values, so a later save writes a null schedule date.
        if (position == ROW_NOW) {
            date = null;
            time = null;
            if (view != null) {
                view.refreshList();
            }
        } else if (view != null && position == ROW_DATE) {
            view.showScheduleDialog();
        } else if (view != null && position == ROW_TIME) {
            view.showTimeDialog();
        }
    }

    /** The choice is a row of this list. */
    @Override
    public void onChoiceSelected(int resultCode) {
        onItemClick(resultCode);
    }

    @Override
    public void save() {
        if (date != null && time == null) {
            if (view != null) {
                view.showMissingTimeError();
            }
            return;
        }
        if (time == null) {
            request.scheduleDate = null;
        } else {
            Calendar schedule = Calendar.getInstance();
            // A time with no day keeps today's date from getInstance, e.g. 09:15 alone gives today
            // at 09:15:00.000.
            if (date != null) {
                schedule.setTime(date);
            }
            schedule.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
            schedule.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
            // Zeroing seconds and milliseconds puts the schedule on an exact minute and removes
            // any leftover seconds from a restored date.
            schedule.set(Calendar.SECOND, 0);
            schedule.set(Calendar.MILLISECOND, 0);
            request.scheduleDate = schedule.getTime();
        }
        if (view != null) {
            view.finishWithRequest(request);
        }
    }

    @Override
    public void onDateSet(Date date) {
        this.date = date;
        if (view != null) {
            view.refreshList();
        }
    }

    @Override
    public void onTimeSet(Calendar calendar) {
        // The calendar is kept by reference, so later changes to it by the caller show up in save.
        this.time = calendar;
        if (view != null) {
            view.refreshList();
        }
    }
}
