/*
 * Checks, under Robolectric, that the progress dialog fragment shows a platform ProgressDialog
 * with the given message, and that its cancel flag decides whether Back closes it.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogFragmentTest {

    /**
     * Hosts the fragment in a fresh activity and drains the main looper so the pending show
     * transaction runs. It then returns the newest dialog Robolectric saw; the cast expects the
     * fragment to build a ProgressDialog.
     */
    private ProgressDialog show(Boolean cancelable) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProgressDialogFragment.newInstance("Carregando...", cancelable)
                .show(activity.getSupportFragmentManager(), "progress");
        shadowOf(Looper.getMainLooper()).idle();
        return (ProgressDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsItsMessageAndHonoursTheCancelFlag() {
        ProgressDialog dialog = show(false);
        assertTrue(dialog.isShowing());
        assertEquals("Carregando...", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        // With cancelable false, Back must leave the dialog showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aCancelableDialogClosesOnBack() {
        ProgressDialog dialog = show(true);
        assertTrue(shadowOf(dialog).isCancelable());

        // Back on a cancelable dialog dismisses it, so it stops showing.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }
}
