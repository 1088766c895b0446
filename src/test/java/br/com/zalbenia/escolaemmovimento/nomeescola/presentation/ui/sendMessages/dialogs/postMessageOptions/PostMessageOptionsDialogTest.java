/*
 * Shows PostMessageOptionsDialog over a bare AppCompatActivity and checks several things: that it
 * opens, that its first child view holds the options title, that its window has the no-title
 * feature, and that dismissing it removes the fragment. The main looper is drained after show and
 * after dismiss so those fragment transactions run before the assertions.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.postMessageOptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.eem.colegiosaberjundiai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PostMessageOptionsDialogTest {

    @Test
    public void showsTheOptionsWithoutATitleBarAndCloses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PostMessageOptionsDialog dialog = new PostMessageOptionsDialog();
        dialog.show(activity.getSupportFragmentManager(), "options");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.getDialog().isShowing());
        assertEquals(activity.getString(R.string.post_message_options_title),
                ((TextView) ((ViewGroup) dialog.getView()).getChildAt(0)).getText().toString());
        assertTrue(dialog.getDialog().getWindow().hasFeature(Window.FEATURE_NO_TITLE));

        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // isAdded only turns false once the removal transaction has run, hence the idle just
        // before.
        assertFalse(dialog.isAdded());
    }
}
