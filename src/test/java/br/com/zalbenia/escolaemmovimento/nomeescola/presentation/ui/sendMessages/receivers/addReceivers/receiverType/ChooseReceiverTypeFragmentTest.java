/*
 * Tests the receiver-type step of adding message receivers. ChooseReceiverTypeFragment, built from
 * Translations, labels its first row with classFieldName, and both tested rows open
 * ChooseClassesFragment set up differently. pick hosts the type list in a SendMessagesScreen, taps
 * a row and returns the classes step found by tag. The last test recreates the activity at each
 * step, then walks back with the back dispatcher.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiverType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.Translations;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.SendMessagesScreen;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.studentClasses.ChooseClassesFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.students.ChooseStudentFragment;

@RunWith(RobolectricTestRunner.class)
public class ChooseReceiverTypeFragmentTest {

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Set by pick; shown and the tests reach the hosted activity through it.
     */
    private SendMessagesScreen screen;

    private static void assertClassesLabel(ChooseReceiverTypeFragment types) {
        // Reads the label in the first row, which must show the classFieldName given in
        // Translations.
        assertEquals("Turmas", ((android.widget.TextView) types.mRecyclerView.getChildAt(0)
                .findViewById(br.com.eem.colegiosaberjundiai.R.id.type_receiver_description_text_view)).getText().toString());
    }

    /**
     * Unchecked cast: a wrong type fails at the caller's assignment, and an unknown tag gives
     * null.
     */
    private <T> T shown(String tag) {
        return (T) screen.activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private ChooseClassesFragment pick(int row) {
        Translations translations = new Translations();
        translations.classFieldName = "Turmas";
        ChooseReceiverTypeFragment types = ChooseReceiverTypeFragment.factory.newInstance(translations);
        screen = new SendMessagesScreen("ana", types);
        assertClassesLabel(types);
        screen.row(types.mRecyclerView, row);
        return shown("ChooseClassesFragment");
    }

    @Test
    public void theClassesRowOpensTheClassesWithSelectAll() {
        // The classes row differs from the students row in select-all, header count (2 against 1)
        // and students-only.
        ChooseClassesFragment classes = pick(0);
        assertTrue(classes.presenter.isSelectAllEnabled());
        assertEquals(2, classes.presenter.getHeaderCount());
        assertFalse(classes.presenter.isStudentsOnly());
    }

    @Test
    public void theStudentsRowOpensTheClassesWhoseRowsOpenTheirStudents() {
        ChooseClassesFragment classes = pick(1);
        assertEquals(1, classes.presenter.getHeaderCount());
        assertTrue(classes.presenter.isStudentsOnly());
        assertEquals(3, classes.adapter.getItemCount());
    }

    @Test
    public void eachStepKeepsWhatItWasGivenWhenThePhoneTurns() {
        pick(1);
        // Recreating rebuilds the fragments from saved state, so each step is looked up again by
        // tag instead of reusing the old reference.
        screen.recreate();
        ChooseClassesFragment classes = shown("ChooseClassesFragment");
        assertTrue(classes.presenter.isStudentsOnly());
        // Row 2 of the students-only classes list opens that class's students.
        screen.row(classes.mRecyclerView, 2);
        screen.recreate();
        ChooseStudentFragment students = shown("ChooseStudentFragment");
        // The student list is loaded from the server's seed data and still holds it after the
        // second recreate.
        assertEquals("Fábio Nunes", students.presenter.getReceiver(0).name);

        screen.activity.getOnBackPressedDispatcher().onBackPressed();
        screen.activity.getOnBackPressedDispatcher().onBackPressed();
        // The two back presses pop the students and classes steps, so the type list shows again
        // with its translated label intact.
        SendMessagesScreen.idle();
        assertClassesLabel(shown("ChooseReceiverTypeFragment"));
    }
}
