/*
 * Checks the tracker options dialog. Its four rows show the expected header, title and
 * description, and a hidden header reads as "-". Each row, by tap or by onItemClick, calls its own
 * numbered callback. The callbacks append their digit to called, so the string records both order
 * and count.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.trackerOptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.com.eem.colegiosaberjundiai.R;

@RunWith(RobolectricTestRunner.class)
public class TrackerOptionsFragmentTest {

    private final StringBuilder called = new StringBuilder();

    private TrackerOptionsFragment show() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TrackerOptionsFragment options = TrackerOptionsFragment.FACTORY.create();
        options.setListener(new TrackerOptionCallbacks.Listener() {
            public void onFirstOption() { called.append("1"); }
            public void onSecondOption() { called.append("2"); }
            public void onThirdOption() { called.append("3"); }
            public void onFourthOption() { called.append("4"); }
        });
        options.show(activity.getSupportFragmentManager(), "options");
        shadowOf(Looper.getMainLooper()).idle();
        return options;
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // Hidden text views read as "-", so a hidden header compares unequal to any real text.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
    }

    @Test
    public void showsTheProvidersOptionsAndATapCallsTheMatchingCallback() {
        TrackerOptionsFragment options = show();
        RecyclerView list = options.mRecyclerView;
        View third = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Gerenciar", text(third, R.id.start_tracker_option_header));
        assertEquals("Autorizações", text(third, R.id.start_tracker_option_title));
        assertEquals("Quem pode buscar os alunos", text(third, R.id.start_tracker_option_desc));
        // The fourth row's header is hidden.
        assertEquals("-", text(list.findViewHolderForAdapterPosition(3).itemView, R.id.start_tracker_option_header));

        // Tapping the fourth row calls onFourthOption once and removes the dialog.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4", called.toString());
        assertFalse(options.isAdded());
    }

    @Test
    public void eachOfTheFourRowsCallsItsOwnCallback() {
        for (int row = 0; row < 4; row++) {
            // A fresh fragment per row; onItemClick with a null view and positions 0 to 3 must
            // call the callbacks in order, giving "1234".
            show().onItemClick(null, row);
        }
        assertEquals("1234", called.toString());
    }
}
