package br.com.zalbenia.escolaemmovimento.nomeescola.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import br.com.eem.colegiosaberjundiai.R;

/**
 * Dialogs built the same way across the app.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * A dialog showing the view under the title (and the message, when there is one), with a clear
     * action and an OK action; each runs its listener with the view and closes the dialog.
     */
    public static AlertDialog createDialog(Activity activity, final View view, String title, String message,
                                           final View.OnClickListener onClear, final View.OnClickListener onOk) {
        // Both listeners must be non-null; a missing one throws when its button is pressed.
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setView(view)
                .setNegativeButton(R.string.dialog_clear, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onClear.onClick(view);
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onOk.onClick(view);
                    }
                })
                .create();
    }
}
