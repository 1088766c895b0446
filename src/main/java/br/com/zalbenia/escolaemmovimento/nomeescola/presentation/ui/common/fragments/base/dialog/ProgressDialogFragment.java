package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.base.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import br.com.eem.colegiosaberjundiai.R;

/**
 * Spinner-only progress dialog whose message and cancel flag come from its arguments bundle, so
 * they survive recreation.
 */
public class ProgressDialogFragment extends BaseDialogFragment {

    private DialogInterface.OnCancelListener cancelListener;
    private String message;
    private Boolean cancelable;

    /**
     * A null cancelable throws on unboxing at putBoolean; a null message is stored and read back
     * as null, not "".
     */
    public static ProgressDialogFragment newInstance(final String message, final Boolean cancelable){
        final ProgressDialogFragment frag = new ProgressDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putBoolean("allow_cancel",cancelable);
        bundle.putString("body",message);
        frag.setArguments(bundle);
        return frag;
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // message and cancelable are filled in onCreate, which must have run before this;
        // otherwise cancelable is null and unboxing throws below.
        final ProgressDialog dialog = new ProgressDialog(getActivity(), R.style.CustomThemeDialog);
        dialog.setMessage(message);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestFeature has to come before the dialog's content is set, so keep it ahead of any
        // show or setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        // The fragment applies its own flag to the dialog once created, so it must carry the same.
        setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        // Called after the style step in onCreate has already run, so this changes no theme for
        // this instance.
        setStyled(cancelable);
        return dialog;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults: an empty message and a non-cancelable dialog when no arguments are set.
        this.message = "";
        this.cancelable = false;
        if(getArguments() != null) {
            this.message = getArguments().getString("body", "");
            this.cancelable = getArguments().getBoolean("allow_cancel", false);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }
}
