/*
 * Tests the message scheduling screen both through its UI and through ScheduleMessagePresenter
 * directly. The UI test hosts the fragment in SendMessagesScreen with an empty NewsToPostRequest.
 * It picks a date and then a time through the dialogs its rows open, and reads the request back
 * from the activity result. The presenter test checks how a lone time and the send-now choice
 * write scheduleDate into the request the presenter holds.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.scheduleMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.function.Consumer;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.postMessage.NewsToPostRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.SendMessagesScreen;

@RunWith(RobolectricTestRunner.class)
public class ScheduleMessageFragmentTest {

    /**
     * Set by open; pick and the test use it to reach the hosted activity.
     */
    private SendMessagesScreen screen;
    private ScheduleMessageFragment fragment;

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private void open() {
        Bundle args = new Bundle();
        // The fragment reads its request under this key, and the saved request returns under the
        // same key.
        args.putParcelable("REQUEST_NEWS", Parcels.wrap(new NewsToPostRequest()));
        fragment = ScheduleMessageFragment.FACTORY.newInstance(args);
        // Hosting also installs the trampoline scheduler that tearDown resets.
        screen = new SendMessagesScreen("ana", fragment);
    }

    /** Taps the row, sets the picker its dialog shows and presses OK. */
    private void pick(int row, String dialogName, int pickerId, int okId, Consumer<View> set) {
        screen.row(fragment.mRecyclerView, row);
        // The row tap shows its picker as a DialogFragment under this tag, found once the row
        // helper's idle has committed it.
        DialogFragment dialog = (DialogFragment) screen.activity.getSupportFragmentManager().findFragmentByTag(dialogName);
        // The caller's lambda sets the picker, which is looked up inside the dialog's own view.
        set.accept(dialog.requireView().findViewById(pickerId));
        dialog.requireView().findViewById(okId).performClick();
        SendMessagesScreen.idle();
    }

    @Test
    public void aScheduleIsSavedWithItsTimeAndNotWithoutOne() {
        open();
        Calendar day = Calendar.getInstance();
        // Seven days ahead; the check at the end compares day of year, so the same date must come
        // back.
        day.add(Calendar.DAY_OF_MONTH, 7);
        pick(1, "DatePickerDialogFragment", R.id.set_date_picker, R.id.set_date_ok_button, picker ->
                ((DatePicker) picker).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)));
        // Once a date is set, row 0, the send-now choice, is no longer checked.
        assertFalse(fragment.presenter.getItem(0).isChecked());

        screen.save(R.id.action_save);
        Dialog alert = ShadowDialog.getLatestDialog();
        // A date with no time is refused: saving shows this message and the activity stays open.
        assertEquals("Escolha o horário do envio", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertFalse(screen.activity.isFinishing());
        alert.dismiss();

        pick(2, "TimePickerDialogFragment", R.id.set_clock_time_picker, R.id.set_clock_ok_button, picker -> {
            ((TimePicker) picker).setHour(14);
            ((TimePicker) picker).setMinute(30);
        });
        screen.save(R.id.action_save);

        // With both a date and a time, saving ends with result code -20 and the request under
        // REQUEST_NEWS.
        assertEquals(-20, screen.resultCode());
        NewsToPostRequest request = Parcels.unwrap(screen.result().getParcelableExtra("REQUEST_NEWS"));
        Calendar scheduled = Calendar.getInstance();
        scheduled.setTime(request.scheduleDate);
        // scheduleDate joins the picked day with 14:30; for example a day picked seven days ahead
        // comes back as that day at 14:30.
        assertEquals(day.get(Calendar.DAY_OF_YEAR), scheduled.get(Calendar.DAY_OF_YEAR));
        assertEquals(14, scheduled.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, scheduled.get(Calendar.MINUTE));
    }

    @Test
    public void aTimeAloneIsForTodayAndSendNowClearsTheSchedule() {
        NewsToPostRequest request = new NewsToPostRequest();
        // The presenter writes into the request object it was given, so the test reads
        // request.scheduleDate directly.
        ScheduleMessagePresenter presenter = new ScheduleMessagePresenter(request);
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 9);
        // Only the hour is changed, and the rest of the Calendar is now, so a lone time is
        // scheduled for today.
        presenter.onTimeSet(time);
        presenter.save();
        Calendar scheduled = Calendar.getInstance();
        scheduled.setTime(request.scheduleDate);
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), scheduled.get(Calendar.DAY_OF_YEAR));
        assertEquals(9, scheduled.get(Calendar.HOUR_OF_DAY));

        // A new presenter over the same request starts from the stored date: row 0 unchecked and
        // row 2 holding scheduleDate.
        presenter = new ScheduleMessagePresenter(request);
        assertFalse(presenter.getItem(0).isChecked());
        assertEquals(request.scheduleDate, presenter.getItem(2).getDate());
        presenter.onChoiceSelected(0);
        presenter.save();
        // Choosing row 0 and saving sets scheduleDate back to null, and row 0 reads as checked.
        assertNull(request.scheduleDate);
        assertTrue(presenter.getItem(0).isChecked());
    }
}
