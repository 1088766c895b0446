/*
 * Gives every activity a common host for its fragments, covering toolbar setup, fragment and
 * dialog opening, alerts, toasts and error handling. Errors arrive through onError or showError,
 * which take the code and message from a DataParseException, send an unauthorised session back to
 * the launch screen and then show an alert. Each alert is kept in a list and the last toast in a
 * field, so dismissMessages can close them all at once. On each resume the activity records that
 * it is visible and reports a lost connection through setNoConnectionVisible, which subclasses may
 * override.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.error.DataParseException;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.FragmentNavigationListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.navigation.FragmentNavigator;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.ThemeUtils;

/**
 * Base of the app's activities: hosts their fragments (opening fragments and dialogs, alerts,
 * messages and errors for them), sets up the toolbar and tells the screen when the phone is
 * offline.
 */
public abstract class BaseActivityFragment extends AppCompatActivity implements FragmentNavigationListener {

    /** The API's code for a session that is no longer valid. */
    public static final String ERROR_UNAUTHORIZED = "401";

    /**
     * True between onResume and onPause, false otherwise.
     */
    protected boolean mIsVisible;
    protected boolean mIsTopActivity;

    private final List<AlertDialog> openMessages = new ArrayList<>();
    private Toast toast;

    @Override
    protected void onResume() {
        super.onResume();
        mIsVisible = true;
        // Runs on every resume, so the offline notice comes back each time the screen returns
        // while still disconnected.
        setNoConnectionVisible(!ThemeUtils.isConnected(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsVisible = false;
    }

    public void setupToolbar(String title, Toolbar toolbar, boolean showBack) {
        setSupportActionBar(toolbar);
        // The action bar is null when no toolbar was installed, hence the check before setting
        // title and up arrow.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(showBack);
        }
    }

    public void addFragment(Fragment fragment, int containerId, String tag) {
        // Adds on top of whatever the container holds rather than replacing it, and is not put on
        // the back stack.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment, tag).commit();
    }

    /** A session the API no longer accepts sends the user back to the login. */
    public void handleErrorCode(String code) {
        Intent login = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Acts only for "401" with a launch intent available, and only when the current activity
        // is not itself the launch component, so the launch screen never restarts itself.
        if (ERROR_UNAUTHORIZED.equals(code) && login != null && !getComponentName().equals(login.getComponent())) {
            // Clearing the task removes every open screen, so back cannot return to a screen of
            // the rejected session.
            login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(login);
            finish();
        }
    }

    /** Without a banner of its own, the activity tells of a lost connection in a message. */
    protected void setNoConnectionVisible(boolean isVisible) {
        if (isVisible) {
            showMessage(getString(R.string.no_connection));
        }
    }

    @Override
    public void showError(Exception e) {
        // Any exception other than DataParseException gives a null code, which never matches
        // "401", so only the generic error alert appears.
        String code = e instanceof DataParseException ? ((DataParseException) e).getErrorCode() : null;
        handleErrorCode(code);
        String message = e instanceof DataParseException ? ((DataParseException) e).getErrorMessage(this) : getString(R.string.error);
        showAlert(message, null, null);
    }

    @Override
    public void onError(Exception exception) {
        showError(exception);
    }

    @Override
    public void openFragment(Fragment fragment) {
        // Passes no menu entry and always adds to the back stack, so back returns to the previous
        // screen.
        FragmentNavigator.openFragment(this, null, fragment, true);
    }

    @Override
    public void showDialog(DialogFragment dialog) {
        // The tag is the dialog's simple class name.
        dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }

    @Override
    public void showAlert(int messageRes, String title, DialogInterface.OnClickListener onOk) {
        showAlert(getString(messageRes), title, onOk);
    }

    @Override
    public void showAlert(String message, String title, DialogInterface.OnClickListener onOk) {
        // A null title falls back to the app name; a null listener makes OK just close the alert.
        AlertDialog alert = new AlertDialog.Builder(this)
                .setTitle(title == null ? getString(R.string.app_name) : title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onOk)
                .create();
        // Kept so dismissMessages can close it later; the entry stays in the list until
        // dismissMessages runs, even after the user closes it.
        openMessages.add(alert);
        alert.show();
    }

    @Override
    public void showMessage(String message) {
        // Cancelling the previous toast leaves at most one on screen, so quick messages replace
        // each other instead of queuing.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void showMessage(int messageRes, String title, DialogInterface.OnClickListener onOk) {
        // Despite its name, this overload shows a dialog through showAlert rather than a toast.
        showAlert(messageRes, title, onOk);
    }

    @Override
    public void dismissMessages() {
        for (AlertDialog alert : openMessages) {
            alert.dismiss();
        }
        // Emptying the list after dismissing keeps the same dialogs from being dismissed again on
        // the next call.
        openMessages.clear();
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    @Override
    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    @Override
    public int getGradientStartColor() {
        return ContextCompat.getColor(this, R.color.base_color_app);
    }

    @Override
    public int getGradientEndColor() {
        return ContextCompat.getColor(this, R.color.base_color_app_secondary);
    }

    /** While a fragment is in front it has the screen; the activity's own title steps back. */
    @Override
    public void setFragmentVisible(boolean visible) {
        if (getSupportActionBar() != null) {
            // True shows the up arrow and false hides it; nothing changes when there is no action
            // bar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(visible);
        }
    }
}
