package br.com.zalbenia.escolaemmovimento.nomeescola.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a screen's layout for the soft keyboard: when it opens or closes, the listener is told,
 * so the screen can make room (e.g. hide the school logo while the keyboard is up).
 */
public class LayoutHelper {

    public interface Listener {
        /** False while the keyboard is shown (the logo makes room for it). */
        void setSchoolLogoVisible(boolean visible);
    }

    private Listener listener;
    /**
     * Starts false, so the first layout reports only when the keyboard is already up.
     */
    private boolean keyboardShown;

    public LayoutHelper(final View root) {
        // This listener stays registered for the root's lifetime.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                // E.g. with a 2000 px screen, the keyboard counts as shown once more than 500 px
                // are hidden.
                int screenHeight = root.getRootView().getHeight();
                // The keyboard takes more than a quarter of the screen; smaller changes are bars.
                boolean shown = screenHeight - visible.height() > screenHeight / 4;
                // Reports only changes, so repeated layouts with the keyboard up do not call the
                // listener again.
                if (shown != keyboardShown) {
                    keyboardShown = shown;
                    // A change seen while no listener is set is recorded but not replayed by a
                    // later setListener.
                    if (listener != null) {
                        listener.setSchoolLogoVisible(!shown);
                    }
                }
            }
        });
    }

    /** A null listener stops the reports. */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
