/*
 * Tests the screen that sets a message's answer type and answer deadline. It runs both by tapping
 * through the hosted fragment and by driving TypeAnswerPresenter with a stub view. Row 0 holds the
 * answer type and the rows after it hold the deadline options. The request given in the arguments,
 * or to the presenter constructor, decides which rows start checked. save passes the updated
 * request to the view, which the fragment returns in its activity result under REQUEST_NEWS;
 * feeding a saved request back in checks that the choices are read back.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.typeAnswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.postMessage.NewsToPostRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.config.ConfigItem;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.SendMessagesScreen;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.typeAnswerDialog.TypeAnswerDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class ConfigTypeAnswerFragmentTest {

    /**
     * Index i matches a code in typeAnswer: a stored ESTOU_CIENTE checks position 1, and choosing
     * position 0 saves PERGUNTAS_SIM_NAO.
     */
    private static final String[] TYPES = {"Perguntas sim/não", "Estou ciente", "Sem resposta"};

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Puts the request in the arguments under REQUEST_NEWS, the key the fragment reads.
     */
    private static ConfigTypeAnswerFragment fragmentFor(NewsToPostRequest request) {
        Bundle args = new Bundle();
        args.putParcelable("REQUEST_NEWS", Parcels.wrap(request));
        return ConfigTypeAnswerFragment.FACTORY.newInstance(args);
    }

    @Test
    public void anAnswerTypeAndADeadlineAreSavedAndReadBack() {
        NewsToPostRequest request = new NewsToPostRequest();
        request.typeAnswer = "ESTOU_CIENTE";
        ConfigTypeAnswerFragment fragment = fragmentFor(request);
        SendMessagesScreen screen = new SendMessagesScreen("ana", fragment);

        screen.row(fragment.mRecyclerView, 0);
        TypeAnswerDialogFragment dialog = (TypeAnswerDialogFragment) screen.activity.getSupportFragmentManager()
                .findFragmentByTag("TypeAnswerDialogFragment");
        ListView choices = ((AlertDialog) dialog.getDialog()).getListView();
        // The stored ESTOU_CIENTE shows as position 1 checked in the type dialog.
        assertEquals(1, choices.getCheckedItemPosition());
        choices.performItemClick(null, 0, 0);
        SendMessagesScreen.idle();
        // Row 6 is the deadline option that saving turns into 5 days.
        screen.row(fragment.mRecyclerView, 6);
        screen.save(R.id.action_save);

        assertEquals(-20, screen.resultCode());
        NewsToPostRequest saved = Parcels.unwrap(screen.result().getParcelableExtra("REQUEST_NEWS"));
        assertEquals("PERGUNTAS_SIM_NAO", saved.typeAnswer);
        assertEquals(Integer.valueOf(5), saved.daysWaitingAnswer);

        ConfigTypeAnswerFragment again = fragmentFor(saved);
        new SendMessagesScreen("ana", again);
        // Reopening with the saved request shows the chosen label in row 0 and row 6 checked, not
        // row 1.
        assertEquals("Perguntas sim/não", again.mPresenter.getItem(0).getValue());
        assertTrue(again.mPresenter.getItem(6).isChecked());
        assertFalse(again.mPresenter.getItem(1).isChecked());
    }

    @Test
    public void theRowsMapToTheDayOptionsAndACustomDeadline() {
        NewsToPostRequest request = new NewsToPostRequest();
        request.daysWaitingAnswer = 9;
        TypeAnswerPresenter presenter = new TypeAnswerPresenter(TYPES, request);
        // Ten rows: the type at 0, an option saved as -1 days at 1, day options from 1 day at row
        // 2 to 20 days at row 8, and the custom date at 9.
        assertEquals(10, presenter.getItemCount());
        // With no typeAnswer set, the type row shows the last label, and saving writes
        // SEM_RESPOSTA.
        assertEquals("Sem resposta", presenter.getItem(0).getValue());
        ConfigItem first = presenter.getItem(2);
        assertEquals(1, first.getDays());
        assertEquals(20, presenter.getItem(8).getDays());
        // 9 days is no option: it comes back as the custom date, nine days ahead
        Calendar nineDays = Calendar.getInstance();
        nineDays.add(Calendar.DATE, 9);
        assertEquals(nineDays.get(Calendar.DAY_OF_YEAR), dayOf(presenter.getItem(9)));

        NewsToPostRequest[] result = new NewsToPostRequest[1];
        // Stub view: only finishWithResult records anything, keeping the last saved request in
        // result[0].
        presenter.attachView(new TypeAnswerContracts.AnswerTypeView() {
            public void notifyDataChanged() { }
            public void openDatePicker() { }
            public void finishWithResult(NewsToPostRequest saved) { result[0] = saved; }
            public void showTypeAnswerDialog(String[] typeAnswers, int answerType) { }
        });
        presenter.save();
        // The custom date row saves back as the same 9 days.
        assertEquals(Integer.valueOf(9), result[0].daysWaitingAnswer);
        assertEquals("SEM_RESPOSTA", result[0].typeAnswer);

        presenter.onItemClick(1);
        presenter.save();
        // Row 1 saves as -1, and a presenter built from that request checks row 1 again.
        assertEquals(Integer.valueOf(-1), result[0].daysWaitingAnswer);
        assertTrue(new TypeAnswerPresenter(TYPES, result[0]).getItem(1).isChecked());
    }

    /**
     * Reduces a row's date to its day of year, so it can be compared with a Calendar built from
     * now.
     */
    private static int dayOf(ConfigItem item) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(item.getDate());
        return calendar.get(Calendar.DAY_OF_YEAR);
    }
}
