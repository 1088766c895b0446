/*
 * Checks the GPS options bottom modal. It lists four options and shows the header on the first row
 * but hides it on the second. A row tap passes that option's id to the listener and removes the
 * modal from its manager.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.modal;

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

import java.util.ArrayList;
import java.util.List;

import br.com.eem.colegiosaberjundiai.R;

@RunWith(RobolectricTestRunner.class)
public class GpsModalFragmentTest {

    @Test
    public void listsTheOptionsAndATapClosesItWithTheOptionId() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GpsModalFragment modal = GpsModalFragment.FACTORY.newInstance();
        List<String> chosen = new ArrayList<>();
        // The listener receives the option id; chosen::add logs it, so the list's toString shows
        // which id arrived.
        modal.setOptionListener(chosen::add);
        modal.show(activity.getSupportFragmentManager(), "gps");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = modal.mRecyclerView;
        assertEquals(4, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Rastreador", ((TextView) first.findViewById(R.id.start_tracker_option_header)).getText().toString());
        assertEquals("Iniciar rastreamento", ((TextView) first.findViewById(R.id.start_tracker_option_title)).getText().toString());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.start_tracker_option_header).getVisibility());

        // Position 2 maps to the PERMISSIONS option, and the tap also closes the modal.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[PERMISSIONS]", chosen.toString());
        assertFalse(modal.isAdded());
    }
}
