/*
 * Checks the grouping dialog. On confirm, the spinner's selected position goes to the listener as
 * the group type, and cancel reports a cancellation. Either button removes the dialog from its
 * fragment manager. The listener stub writes each callback into results.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.GroupDateListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupDateTypeDialogFragmentTest {

    private final List<String> results = new ArrayList<>();
    private GroupDateTypeDialogFragment dialog;

    @Before
    public void show() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog = new GroupDateTypeDialogFragment();
        dialog.setListener(new GroupDateListener() {
            @Override
            public void onGroupDateSelected(int groupType) {
                results.add("selected " + groupType);
            }

            @Override
            public void onGroupDateCancelled() {
                results.add("cancelled");
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "group");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds the button in the fragment's own view and drains the looper so the dismissal posted by
     * the click completes before isAdded is asserted.
     */
    private void click(int id) {
        dialog.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theChosenGroupingIsHandedToTheListener() {
        Spinner spinner = dialog.getView().findViewById(R.id.calendar_spinner_group_date);
        // The first entry, "Dia", is selected by default.
        assertEquals("Dia", spinner.getSelectedItem().toString());
        // Position 2 must arrive as group type 2, so the type passed on is the spinner index
        // itself.
        spinner.setSelection(2);
        click(R.id.group_date_dialog_button_confirm);
        assertEquals(List.of("selected 2"), results);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void cancelTellsTheListener() {
        // Cancel alone gives exactly one "cancelled" call and no selection.
        click(R.id.group_date_dialog_button_cancel);
        assertEquals(List.of("cancelled"), results);
        assertFalse(dialog.isAdded());
    }
}
