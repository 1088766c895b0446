/*
 * Exercises the period filter dialog. A date is chosen through the material date picker that each
 * card opens. The confirm button then either hands "start - end" to the listener or, for a refused
 * period, shows a toast and calls nothing. The listener stub records each outcome in periods so a
 * test can compare the whole call sequence.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.DateUtils;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FilterFeedSelectDateDialogFragmentTest {

    private final List<String> periods = new ArrayList<>();
    private AppCompatActivity activity;
    private FilterFeedSelectDateDialogFragment dialog;

    @Before
    public void show() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog = new FilterFeedSelectDateDialogFragment();
        dialog.setListener(new FilterFeedSelectDateDialogFragment.DateSelectListener() {
            @Override
            public void onDatesSelected(String startDate, String endDate) {
                periods.add(startDate + " - " + endDate);
            }

            @Override
            public void onCancelled() {
                periods.add("cancelled");
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "filter");
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks inside the dialog's own window, then drains the looper so any picker or dismissal
     * posted by the click runs.
     */
    private void click(int id) {
        dialog.getDialog().findViewById(id).performClick();
        idle();
    }

    /** Opens the card's picker, picks the day and presses its OK. */
    private void pick(int card, String tag, int year, int month, int day) {
        click(card);
        // The picker is looked up by the tag the card shows it under, so the caller must pass the
        // matching one: "ini" for the upper card, "out" for the lower one.
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Months are zero-based here, so 2024, 0, 5 is 5 January 2024.
        picker.onDayOfMonthSelected(year, month, day);
        View ok = picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok);
        ok.performClick();
        idle();
    }

    @Test
    public void aValidPeriodIsHandedToTheListener() {
        pick(R.id.superior_card, "ini", 2024, 0, 5);
        click(R.id.button_dialog_date_confirm);
        // The start is formatted as day/month/year with a one-based month. The end was left
        // untouched, so it equals the default end date.
        assertEquals(List.of("5/1/2024 - " + DateUtils.getDefaultEndDate()), periods);
    }

    @Test
    public void anEndBeforeTheStartIsRefused() {
        pick(R.id.inferior_card, "out", 2024, 0, 5);
        // Setting only the end to that day, with the start untouched, gets the period refused: no
        // listener call, only the invalid-period toast.
        click(R.id.button_dialog_date_confirm);
        assertTrue(periods.isEmpty());
        assertEquals(activity.getString(R.string.invalid_period), ShadowToast.getTextOfLatestToast());

        click(R.id.button_dialog_order_cancel);
        assertEquals(List.of("cancelled"), periods);
    }
}
