/*
 * Covers the entrances screen from launch to error display. Intents are produced by the screen's
 * own static starters, captured from a throwaway host and then used to launch it. The tests check
 * how entrances split between the two action-bar segments, and that missing extras add no list
 * fragment. They also check that an empty list shows its empty text, and how the error banner
 * reacts to errors, lost connectivity and a paused screen.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.manageEntrances;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.error.DataParseException;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.gpsTracker.Entrance;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.manageEntrances.activity.ManageEntrancesActivity;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.components.segmentedControl.SegmentedControl;

@RunWith(RobolectricTestRunner.class)
public class ManageEntrancesActivityTest {

    /**
     * Runs the full create-to-resume lifecycle and drains the main looper so fragment transactions
     * and posted UI work finish before any assertion.
     */
    private ManageEntrancesActivity start(Intent intent) {
        ManageEntrancesActivity activity = Robolectric.buildActivity(ManageEntrancesActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The intent the screen that opens this one starts it with. */
    private static Intent startedBy(Consumer<Activity> opener) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        opener.accept(host);
        // Robolectric records startActivity instead of performing it, so the recorded intent is
        // read back here and reused to launch the real screen.
        return shadowOf(host).getNextStartedActivity();
    }

    private Intent withEntrances() {
        // Three entrances whose last flag differs. The two with false belong to the default
        // segment, and the one with true belongs to the arrived segment.
        return startedBy(host -> ManageEntrancesActivity.startWithEntrances(host, new ArrayList<>(Arrays.asList(
                new Entrance("1", "Maria", "Ana Souza", false), new Entrance("2", "Pedro", "Bruno Lima", true),
                new Entrance("3", "Lia", "Carla", false)))));
    }

    /**
     * Joins each adapter item's toString with a trailing semicolon, so row order and row count are
     * compared in one string.
     */
    private static String rows(ManageEntrancesActivity activity) {
        ListView list = activity.findViewById(R.id.manage_entrances_list);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.append(list.getAdapter().getItem(i)).append(';');
        }
        return rows.toString();
    }

    @Test
    public void showsTheEntrancesItWasGivenAndASegmentTapSwitchesThem() {
        ManageEntrancesActivity activity = start(withEntrances());
        assertTrue(activity.getSupportActionBar().getCustomView() instanceof SegmentedControl);
        // The default segment lists only the two false-flag entrances, each shown as its first and
        // second name joined by a middle dot.
        assertEquals("Maria · Ana Souza;Lia · Carla;", rows(activity));

        // The segment buttons live in the action bar's custom view, so the click goes there.
        activity.getSupportActionBar().getCustomView().findViewById(R.id.manage_entrances_segment_arrived).performClick();
        assertEquals("Pedro · Bruno Lima;", rows(activity));
        // The tapped segment is marked selected.
        assertTrue(activity.findViewById(R.id.manage_entrances_segment_arrived).isSelected());
    }

    @Test
    public void withoutExtrasNoFragmentIsAdded() {
        ManageEntrancesActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), ManageEntrancesActivity.class));
        // With a bare intent, the list fragment, tagged by its simple class name, is never added.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ManageEntrancesFragment.class.getSimpleName()));
    }

    @Test
    public void anEmptyListShowsTheEmptyText() {
        Bundle extras = new Bundle();
        // The bundle holds only an unrelated key, so no entrances reach the screen and its empty
        // text shows.
        extras.putInt("OTHER", 1);
        ManageEntrancesActivity activity = start(startedBy(host -> ManageEntrancesActivity.startFromBundle(host, extras)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.manage_entrances_empty).getVisibility());
    }

    @Test
    public void anErrorShowsInTheBannerForThreeSeconds() {
        ManageEntrancesActivity activity = start(withEntrances());
        View banner = activity.findViewById(R.id.no_connection_banner);
        TextView text = activity.findViewById(R.id.error_message_tv);

        // A DataParseException shows its own message in the banner.
        activity.showError(new DataParseException("500", "Servidor indisponível", null));
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Servidor indisponível", text.getText().toString());
        // Advancing the looper clock by 3000 ms runs the posted hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.GONE, banner.getVisibility());

        // A plain IllegalStateException gets the generic text instead.
        activity.showError(new IllegalStateException());
        assertEquals("Erro", text.getText().toString());
    }

    @Test
    public void offlineTheBannerTellsOfTheLostConnection() {
        // No active network is set before launch, so the banner is already up with the offline
        // text when the screen starts.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ManageEntrancesActivity activity = start(withEntrances());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_connection_banner).getVisibility());
        assertEquals("Sem conexão com a internet", ((TextView) activity.findViewById(R.id.error_message_tv)).getText().toString());
    }

    @Test
    public void anErrorWhileHiddenLeavesTheBannerAlone() {
        // pause() leaves the screen paused, so showError must not touch the banner.
        ManageEntrancesActivity activity = Robolectric.buildActivity(ManageEntrancesActivity.class, withEntrances())
                .setup().pause().get();
        activity.showError(new IllegalStateException());
        assertEquals(View.GONE, activity.findViewById(R.id.no_connection_banner).getVisibility());
    }
}
