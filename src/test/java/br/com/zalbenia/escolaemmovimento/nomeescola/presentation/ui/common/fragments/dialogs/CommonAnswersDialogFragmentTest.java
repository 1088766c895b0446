/*
 * Drives the answers dialog fragment inside a host activity that records each answer callback as
 * "identifier:which". The tests check how rows are built from the JSON answers string and which
 * index reaches the host. Answers accumulate in the host across every dialog shown in one test, so
 * later assertions compare the whole sequence.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.AnswerSelectionListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CommonAnswersDialogFragmentTest {

    /**
     * Two answers, so a plain list has two rows and a list with the open-answer row has three.
     */
    private static final String ANSWERS = "{\"answers\":[{\"text\":\"Presente\"},{\"text\":\"Ausente\"}]}";

    /** A host screen that listens for answers, as BaseDialogFragment expects. */
    public static class Host extends AppCompatActivity implements AnswerSelectionListener {
        final List<String> answers = new ArrayList<>();

        @Override
        public void onAnswerSelected(int identifier, int which) {
            answers.add(identifier + ":" + which);
        }
    }

    /**
     * JUnit makes a new test instance for each test, so each test gets its own host and starts
     * with no recorded answers.
     */
    private final Host host = Robolectric.buildActivity(Host.class).setup().get();

    private AlertDialog show(boolean allowOpenAnswers) {
        // Identifier 7 comes back as the first number of each recorded answer.
        CommonAnswersDialogFragment.newInstance(null, 7, R.string.app_name, 0, R.string.common_dialog_cancel,
                allowOpenAnswers, ANSWERS).show(host.getSupportFragmentManager(), "answers");
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void reportsTheChosenAnswersIndexToTheHost() {
        AlertDialog dialog = show(false);
        ListView list = dialog.getListView();
        assertEquals(2, list.getCount());
        assertEquals("Ausente", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());

        // Clicking row 1 reports index 1 ("7:1") and closes the dialog.
        shadowOf(list).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("7:1"), host.answers);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theOpenAnswerRowComesFirstAndReportsMinusOne() {
        ListView list = show(true).getListView();
        assertEquals(3, list.getCount());

        // The open-answer row at position 0 reports -1, which shifts the real answers down one:
        // clicking position 1 in a second dialog reports answer 0.
        shadowOf(list).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(show(true).getListView()).performItemClick(1);
        assertEquals(List.of("7:-1", "7:0"), host.answers);
    }
}
