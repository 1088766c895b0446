/*
 * A dialog fragment that shows the post_message_options_dialog layout in a dialog window without a
 * title bar. Android builds the window in onCreateDialog and the content in onCreateView, and
 * onDestroyView clears the view cache afterwards.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.postMessageOptions;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import br.com.eem.colegiosaberjundiai.R;

import java.util.HashMap;

public final class PostMessageOptionsDialog extends DialogFragment {


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be removed here, before the fragment's view becomes the dialog
        // content, because window features cannot be requested once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.post_message_options_dialog, container);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }


    private HashMap viewCache;
}
