/*
 * Shows a single-choice AlertDialog of answer types. The factory stores the request code, the
 * labels and the preselected index in the fragment arguments, so they outlive re-creation of the
 * fragment. The listener is a plain field set with setListener. Picking a row reports its index
 * and closes the dialog.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.typeAnswerDialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.PickerListener;

/**
 * Lets the user pick one answer type; the chosen index goes to the listener's onResult with the
 * request code the dialog was opened with.
 */
public final class TypeAnswerDialogFragment extends DialogFragment {
    public static final Factory FACTORY = new Factory();
    private static final String REQUEST_CODE = "REQUEST_CODE";
    private static final String TYPE_ANSWERS = "TYPE_ANSWERS";
    private static final String ANSWER_TYPE = "ANSWER_TYPE";
    /**
     * This field is not kept in the arguments, so after re-creation it is null until set again; a
     * pick then only closes the dialog.
     */
    private PickerListener listener;

    public void setListener(PickerListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws if the fragment was created without arguments, which the factory
        // always supplies.
        final Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.answer_type_title)
                .setSingleChoiceItems(args.getStringArray(TYPE_ANSWERS), args.getInt(ANSWER_TYPE), (dialog, which) -> {
                    if (listener != null) {
                        listener.onResult(args.getInt(REQUEST_CODE), which);
                    }
                    dismiss();
                })
                .create();
    }

    public static final class Factory {
        private Factory() {
        }

        public TypeAnswerDialogFragment newInstance(int requestCode, String[] typeAnswers, int answerType) {
            Bundle args = new Bundle();
            args.putInt(REQUEST_CODE, requestCode);
            args.putStringArray(TYPE_ANSWERS, typeAnswers);
            args.putInt(ANSWER_TYPE, answerType);
            TypeAnswerDialogFragment fragment = new TypeAnswerDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
