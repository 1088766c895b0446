/*
 * Tests the date and time picker dialog fragments through one shared DialogListener stub that logs
 * which of its four callbacks ran and with what value. With set mode off, the date arrives through
 * onDatePicked; with it on, the time arrives through onTimePickedInSetMode. In both cases the OK
 * button reports the picker's current value and removes the fragment.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.DialogListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickerDialogFragmentsTest {

    private final List<String> picked = new ArrayList<>();

    private final DialogListener listener = new DialogListener() {
        @Override
        public void onDatePicked(DatePicker p) {
            // DatePicker months are zero-based, so one is added to log the calendar month.
            picked.add("date " + p.getYear() + "-" + (p.getMonth() + 1) + "-" + p.getDayOfMonth());
        }

        @Override
        public void onDatePickedInSetMode(DatePicker p) {
            picked.add("set date " + p.getYear() + "-" + (p.getMonth() + 1) + "-" + p.getDayOfMonth());
        }

        @Override
        public void onTimePicked(TimePicker p) {
            picked.add("time " + p.getHour() + ":" + p.getMinute());
        }

        @Override
        public void onTimePickedInSetMode(TimePicker p) {
            picked.add("set time " + p.getHour() + ":" + p.getMinute());
        }
    };

    /**
     * Each dialog gets its own fresh activity; idling runs the show transaction so getView returns
     * the inflated view afterwards.
     */
    private void show(DialogFragment dialog) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog.show(activity.getSupportFragmentManager(), "picker");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(DialogFragment dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDateFromTodayOnwardIsHandedToTheListener() {
        DatePickerDialogFragment dialog = new DatePickerDialogFragment();
        dialog.setListener(listener);
        dialog.setSetMode(false);
        show(dialog);
        DatePicker picker = dialog.getView().findViewById(R.id.set_date_picker);
        // Setting yesterday must be clamped to today, which shows the picker's minimum date is the
        // current day.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());

        // Month 2 is March, logged as 2099-3-15.
        picker.updateDate(2099, 2, 15);
        click(dialog, R.id.set_date_ok_button);
        assertEquals(List.of("date 2099-3-15"), picked);
        // OK also removes the fragment from its manager.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aTimeOn24HoursIsHandedToTheListenerInSetMode() {
        TimePickerDialogFragment dialog = new TimePickerDialogFragment();
        dialog.setListener(listener);
        // Set mode true routes the result to onTimePickedInSetMode, which gives the "set time"
        // prefix.
        dialog.setSetMode(true);
        show(dialog);
        TimePicker picker = dialog.getView().findViewById(R.id.set_clock_time_picker);
        // The time picker runs in 24-hour view, so hour 18 is set and reported unchanged.
        assertTrue(picker.is24HourView());

        picker.setHour(18);
        picker.setMinute(30);
        click(dialog, R.id.set_clock_ok_button);
        assertEquals(List.of("set time 18:30"), picked);
        assertFalse(dialog.isAdded());
    }
}
