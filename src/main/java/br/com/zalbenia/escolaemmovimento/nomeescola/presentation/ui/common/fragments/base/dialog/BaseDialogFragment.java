package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.base.dialog;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.AnswerSelectionListener;

/**
 * Base for the app's dialogs: picks up the host activity as the answer callback and applies the
 * dialog theme unless styling is turned off before creation.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Nothing in this class sets this to false, so dismissIfAllowed always dismisses unless a
     * subclass overrides isDismissible.
     */
    private Boolean dismissible = true;
    // when true, the dialog theme is applied on creation
    private Boolean styled = true;
    protected AnswerSelectionListener callback;

    /**
     * Called when the fragment is attached to an activity
     * @param activity the host activity, used as callback when it listens for answers
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Hosts that do not implement the listener leave callback null, so subclasses must check
        // it before use.
        if (activity instanceof AnswerSelectionListener) callback = (AnswerSelectionListener) activity;
    }

    /**
     * Takes effect only if called before onCreate runs; later calls do not restyle a dialog that
     * already exists.
     */
    public void setStyled(Boolean styled) {
        this.styled = styled;
    }

    public void dismissIfAllowed() {
        if (isDismissible()) dismiss();
    }

    public Boolean isDismissible() {
        return dismissible;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unboxes styled, so passing null to setStyled throws here.
        if (styled) setStyle(STYLE_NORMAL, R.style.AppBaseThemeDialog);

    }
}
