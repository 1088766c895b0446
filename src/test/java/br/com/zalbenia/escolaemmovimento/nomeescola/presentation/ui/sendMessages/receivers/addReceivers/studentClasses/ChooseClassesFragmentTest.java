/*
 * Robolectric tests that host ChooseClassesFragment or ChooseStudentFragment in a
 * SendMessagesScreen for a named user, tap list rows and the save action through that screen, and
 * check view visibility, selection and the saved result. The expected ids and names are the data
 * the screens load for "ana" and "bruno". One test swaps RxJava's IO scheduler for a TestScheduler
 * to hold the load back, and tearDown undoes the swap.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.studentClasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.Translations;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.SendMessagesScreen;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.students.ChooseStudentFragment;

@RunWith(RobolectricTestRunner.class)
public class ChooseClassesFragmentTest {

    @After
    public void tearDown() {
        // Without this reset the TestScheduler from the loading test would stay as the IO
        // scheduler, and later tests' loads would wait on it instead of finishing before their
        // checks.
        RxJavaPlugins.reset();
    }

    private static Translations translations() {
        Translations translations = new Translations();
        translations.classFieldName = "Turmas";
        return translations;
    }

    @Test
    public void classesAreLoadedToggledAllSelectedAndSaved() {
        ChooseClassesFragment fragment = ChooseClassesFragment.companion.newInstance(false, translations());
        SendMessagesScreen screen = new SendMessagesScreen("ana", fragment);
        // Building the screen is enough for the load to finish here, so the list is already shown
        // and the loading view hidden.
        assertEquals(View.VISIBLE, fragment.mMainView.getVisibility());
        assertEquals(View.GONE, fragment.mLoadingView.getVisibility());
        // header and select-all rows, then ana's two classes
        assertEquals(4, fragment.adapter.getItemCount());

        // With two leading rows, row 2 is the first class, receiver 0, and tapping it selects it.
        screen.row(fragment.mRecyclerView, 2);
        assertTrue(fragment.presenter.getReceiver(0).selected);
        screen.row(fragment.mRecyclerView, 1);
        assertTrue(fragment.adapter.isAllSelected());
        // After select-all both classes were selected; tapping the second class (row 3) clears it,
        // so only t-1a is saved below.
        screen.row(fragment.mRecyclerView, 3);
        assertEquals(false, fragment.adapter.isAllSelected());
        screen.save(R.id.action_save);

        // Saving returns the still-selected classes as a JSON array of id and name.
        assertEquals(-20, screen.resultCode());
        assertEquals("[{\"id\":\"t-1a\",\"name\":\"1º ano A\"}]", screen.result().getStringExtra("REQUEST_STUDENT_DATA"));
        assertTrue(screen.activity.isFinishing());
    }

    @Test
    public void theLoadingViewStandsInForTheListWhileTheClassesLoad() {
        // The screen starts with an empty Fragment so the IO scheduler can be swapped before
        // ChooseClassesFragment is created and opened; its load then waits on the TestScheduler.
        SendMessagesScreen screen = new SendMessagesScreen("ana", new androidx.fragment.app.Fragment());
        TestScheduler api = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> api);
        ChooseClassesFragment fragment = ChooseClassesFragment.companion.newInstance(false, translations());
        screen.open(fragment);
        assertEquals(View.GONE, fragment.mMainView.getVisibility());
        assertEquals(View.VISIBLE, fragment.mLoadingView.getVisibility());

        // triggerActions runs the queued load; the views only switch after idle() is called as
        // well.
        api.triggerActions();
        SendMessagesScreen.idle();
        assertEquals(View.VISIBLE, fragment.mMainView.getVisibility());
        assertEquals(View.GONE, fragment.mLoadingView.getVisibility());
    }

    @Test
    public void aClassRowOpensItsStudentsToPick() {
        // With true, tapping a class row opens that class's students instead of toggling the
        // class.
        SendMessagesScreen screen = new SendMessagesScreen("ana", ChooseClassesFragment.companion.newInstance(true, translations()));
        ChooseClassesFragment classes = (ChooseClassesFragment) screen.activity.getSupportFragmentManager().findFragmentByTag("ChooseClassesFragment");
        // one header row: the second class is row 2
        screen.row(classes.mRecyclerView, 2);
        ChooseStudentFragment students = (ChooseStudentFragment) screen.activity.getSupportFragmentManager().findFragmentByTag("ChooseStudentFragment");
        assertEquals("Fábio Nunes", students.presenter.getReceiver(0).name);
        assertEquals(View.VISIBLE, students.mMainView.getVisibility());

        // One tap on row 1 saves both students of the class, so that row selects them all.
        screen.row(students.mRecyclerView, 1);
        screen.save(R.id.action_save);
        assertEquals("[{\"id\":\"s-201\",\"name\":\"Fábio Nunes\"},{\"id\":\"s-202\",\"name\":\"Gabriela Dias\"}]",
                screen.result().getStringExtra("REQUEST_STUDENT_DATA"));
    }

    @Test
    public void aClassWithoutStudentsShowsTheEmptyViewAndSavesNothing() {
        SendMessagesScreen screen = new SendMessagesScreen("bruno", ChooseStudentFragment.Companion.newInstance("t-3c", translations()));
        ChooseStudentFragment students = (ChooseStudentFragment) screen.activity.getSupportFragmentManager().findFragmentByTag("ChooseStudentFragment");
        assertEquals(View.VISIBLE, students.mEmptyView.getVisibility());
        assertEquals(View.GONE, students.mMainView.getVisibility());
        assertEquals(View.GONE, students.mLoadingView.getVisibility());

        // Saving with nothing chosen still gives result code -20, with an empty string rather than
        // an empty JSON array.
        screen.save(R.id.action_save);
        assertEquals(-20, screen.resultCode());
        assertEquals("", screen.result().getStringExtra("REQUEST_STUDENT_DATA"));
    }
}
