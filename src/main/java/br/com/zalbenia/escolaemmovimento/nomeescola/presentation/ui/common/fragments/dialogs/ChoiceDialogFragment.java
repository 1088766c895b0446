package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.base.dialog.BaseDialogFragment;

/**
 * Base of the dialogs that offer a list of choices: reads the identifier, title and button texts
 * from the arguments and builds the list dialog with them.
 */
public abstract class ChoiceDialogFragment extends BaseDialogFragment {

    /** Handed back with the choice, so the host knows which dialog answered. */
    protected int identifier;
    /** The title's string resource; 0 shows no title. */
    protected int dialogHeader;
    private int positiveButtonRes;
    private int negativeButtonRes;

    /**
     * Must run before createListBuilder. Missing keys read as 0, which means no title and no such
     * button.
     */
    public void loadAnswers() {
        // Without arguments the fields keep their values, 0 on a new fragment.
        if (getArguments() != null) {
            identifier = getArguments().getInt("IDENTIFIER");
            dialogHeader = getArguments().getInt("TITLE_RES");
            positiveButtonRes = getArguments().getInt("POSITIVE_BTN_MESSAGE_RES");
            negativeButtonRes = getArguments().getInt("NEGATIVE_BUTTON_MESSAGE_RES");
        }
    }

    /** A list of the adapter's rows; the buttons whose texts were given close the dialog. */
    protected AlertDialog.Builder createListBuilder(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setAdapter(adapter, listener);
        // With a null listener the button only closes the dialog; a tapped row goes to listener.
        if (positiveButtonRes != 0) builder.setPositiveButton(positiveButtonRes, null);
        if (negativeButtonRes != 0) builder.setNegativeButton(negativeButtonRes, null);
        return builder;
    }

    /**
     * titleRes is passed in rather than read from dialogHeader, so a subclass may choose another.
     * 0 leaves the title as it is.
     */
    protected void applyDialogHeader(AlertDialog dialog, int titleRes, Context context) {
        if (titleRes != 0) dialog.setTitle(context.getString(titleRes));
    }
}
