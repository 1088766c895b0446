package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import org.parceler.Parcels;

import br.com.zalbenia.escolaemmovimento.nomeescola.common.DefaultApplication;
import br.com.zalbenia.escolaemmovimento.nomeescola.common.component.AppComponent;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.FragmentNavigationListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.base.dialog.ProgressDialogFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.main.MainBaseActivity;

/**
 * Base of the app's screens: reaches the app component and the signed-in user, talks to the
 * hosting activity (all the host fields below are that one activity), sets the title and menu
 * and shows progress.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * All five point at the same host activity and are set together in onAttach. They stay null
     * when the host does not implement FragmentNavigationListener.
     */
    protected FragmentNavigationListener uiHelper;
    protected FragmentNavigationListener navigator;
    protected FragmentNavigationListener navigationListener;
    protected FragmentNavigationListener mNavigator;
    protected FragmentNavigationListener mListener;

    private ProgressDialogFragment progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentNavigationListener) {
            uiHelper = (FragmentNavigationListener) context;
            navigator = uiHelper;
            navigationListener = uiHelper;
            mNavigator = uiHelper;
            mListener = uiHelper;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asked once at creation, so overriding hasMenu to change its answer later has no effect.
        setHasOptionsMenu(hasMenu());
    }

    @Override
    public void onResume() {
        super.onResume();
        String title = getTitle();
        Integer titleRes = getToolbarTitleRes();
        // A non-empty getTitle wins over the resource. With neither, the activity keeps its
        // current title.
        if (title != null && !title.isEmpty()) {
            requireActivity().setTitle(title);
        } else if (titleRes != null) {
            requireActivity().setTitle(titleRes);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // onMenuItemSelected cannot mark the tap as handled; the result is left to the default
        // handling.
        onMenuItemSelected(item);
        return super.onOptionsItemSelected(item);
    }

    /** A tap on a menu action; the up arrow goes back. */
    public void onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /** The screen's title, or null to use getToolbarTitleRes. */
    public String getTitle() {
        return null;
    }

    public Integer getToolbarTitleRes() {
        return null;
    }

    /** Whether the screen puts actions in the menu. */
    public boolean hasMenu() {
        return true;
    }

    public AppComponent getAppComponent() {
        return ((DefaultApplication) requireContext().getApplicationContext()).getAppComponent();
    }

    /** The signed-in user that the main screen was opened for. */
    public User getUser() {
        if (getActivity() == null) {
            return null;
        }
        // The user comes from the hosting activity's intent, not from this fragment's arguments.
        return Parcels.unwrap(getActivity().getIntent().getParcelableExtra(MainBaseActivity.EXTRA_USER));
    }

    public Boolean isFragmentDetachedFromActivity() {
        // Any of the three means the activity and the fragment manager can no longer be relied on.
        return getActivity() == null || !isAdded() || isDetached();
    }

    public void showMessage(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    public void showMessage(int messageRes) {
        if (getContext() != null) {
            showMessage(getString(messageRes));
        }
    }

    /** Shows the progress dialog with the message, or closes it. */
    public void showProgress(boolean show, boolean cancelable, int messageRes) {
        // A second show while one is open is ignored. The fragment must be added, since getString
        // and the parent manager need it.
        if (show && progressDialog == null && isAdded()) {
            progressDialog = ProgressDialogFragment.newInstance(getString(messageRes), cancelable);
            progressDialog.show(getParentFragmentManager(), ProgressDialogFragment.class.getSimpleName());
        } else if (!show && progressDialog != null) {
            // dismissAllowingStateLoss still closes the dialog after the state is saved, where
            // dismiss would throw.
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
        }
    }

    /** While busy the screen takes no taps; it also closes the progress dialog when done. */
    public void setBusy(boolean busy) {
        if (getView() != null) {
            getView().setEnabled(!busy);
        }
        if (!busy) {
            // The 0 is never read, as getString runs only when showing.
            showProgress(false, false, 0);
        }
    }

    /** Turns one kind of layout animation on or off for the container. */
    public void enableTransitionType(View view, int transitionType, boolean enable) {
        // Anything but a ViewGroup is left as it is.
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        if (group.getLayoutTransition() == null) {
            // A container without a transition gets a default one first, so the change always has
            // something to act on.
            group.setLayoutTransition(new LayoutTransition());
        }
        if (enable) {
            group.getLayoutTransition().enableTransitionType(transitionType);
        } else {
            group.getLayoutTransition().disableTransitionType(transitionType);
        }
    }
}
