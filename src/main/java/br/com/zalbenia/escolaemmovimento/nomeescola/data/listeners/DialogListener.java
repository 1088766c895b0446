package br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners;

import android.widget.DatePicker;
import android.widget.TimePicker;

/**
 * Told what was picked in the date and time picker dialogs; "in set mode" is a pick made while
 * the dialog is used to set a value that it shows again.
 */
public interface DialogListener {
    void onDatePicked(DatePicker datePicker);

    /**
     * Kept apart from onDatePicked so an edit of a shown value is not taken as a first pick.
     */
    void onDatePickedInSetMode(DatePicker datePicker);

    void onTimePicked(TimePicker timePicker);

    /**
     * Same split as for dates.
     */
    void onTimePickedInSetMode(TimePicker timePicker);
}
