package br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * The screen that hosts the app's fragments: it opens the next fragment or a dialog, shows alerts,
 * messages and errors, and colours its bars for them.
 */
public interface FragmentNavigationListener {
    void openFragment(Fragment fragment);

    void showDialog(DialogFragment dialog);

    /** Shows the error as an alert. */
    void showError(Exception exception);

    /** Same as showError, for fragments that report errors as they happen. */
    void onError(Exception exception);

    /**
     * messageRes is a string resource id.
     */
    void showAlert(int messageRes, String title, DialogInterface.OnClickListener onOk);

    void showAlert(String message, String title, DialogInterface.OnClickListener onOk);

    /** A short message that goes away by itself. */
    void showMessage(String message);

    /**
     * Same as showAlert with a resource, under the message style.
     */
    void showMessage(int messageRes, String title, DialogInterface.OnClickListener onOk);

    /** Closes the alerts and messages still shown. */
    void dismissMessages();

    /**
     * A colour value, not a resource id.
     */
    void setStatusBarColor(int color);

    /**
     * Start and end colours of the gradient the bars are painted with.
     */
    int getGradientStartColor();

    int getGradientEndColor();

    /** Told when a fragment comes to the front or leaves it. */
    void setFragmentVisible(boolean visible);
}
