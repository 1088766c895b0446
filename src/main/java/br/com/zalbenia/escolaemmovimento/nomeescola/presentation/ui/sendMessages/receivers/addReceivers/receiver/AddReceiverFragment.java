/*
 * Base screen for picking message receivers; subclasses supply the concrete views, adapter and
 * presenter. It attaches itself to the presenter in onResume and detaches in onPause. Between
 * those hooks the presenter toggles the list, loading and error views, asks for adapter redraws
 * and closes the activity with the chosen data. Item clicks and the save menu action go straight
 * to the presenter, which decides what they mean.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiver;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.OnItemClickListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.BaseFragment;

import java.util.HashMap;

public abstract class AddReceiverFragment extends BaseFragment implements OnItemClickListener, AddReceiverContract.AddReceiverView {
    /**
     * Only cleared in this class; nothing shown puts entries in it.
     */
    private HashMap viewCache;

    /**
     * The view is attached here and detached in onPause, so the presenter only calls back while
     * the fragment is between these two hooks.
     */
    @Override
    public void onResume() {
        super.onResume();
        getPresenter().attachView(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().detachView();
    }

    @Override
    public void refreshAdapter() {
        // The items are reloaded before the notify, so the redraw uses the new data rather than
        // the old rows.
        getAdapter().reloadItems();
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void toggleSelectionMode() {
        // Flips the adapter's all-selected flag and redraws only position 1, the row that holds
        // the select-all control.
        getAdapter().setAllSelected(!getAdapter().isAllSelected());
        getAdapter().notifyItemChanged(1);
    }

    @Override
    public void onItemClick(View view, int pos) {
        getPresenter().onItemClicked(pos);
    }

    @Override
    public void showException(Exception exception) {
        navigator.showError(exception);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        setVisible(visible, getLoadingView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if(cache != null) {
            cache.clear();
        }

    }

    /**
     * The list, error and loading views are switched by setListVisible, setErrorVisible and
     * setLoadingVisible, so they must not be null once the presenter calls back.
     */
    public abstract View getReceiversView();

    public abstract View getErrorView();

    public abstract View getLoadingView();

    public abstract boolean isMultiSelectable();

    @Override
    public void showClassesError(Exception exception) {
        // The exception's details are dropped; the user sees one fixed message.
        showMessage(R.string.choose_classes_error);
    }

    @Override
    public void finishWithResult(String data) {
        // getActivity is read again before each step; when the fragment is not attached, nothing
        // is set and nothing is finished.
        FragmentActivity activity = getActivity();
        if(activity != null) {
            activity.setResult(-20, (new Intent()).putExtra("REQUEST_STUDENT_DATA", data));
        }

        activity = getActivity();
        if(activity != null) {
            activity.finish();
        }

    }

    @Override
    public void setListVisible(boolean visible) {
        setVisible(visible, getReceiversView());
    }

    /**
     * A hidden view is GONE, so it takes no layout space.
     */
    private final void setVisible(boolean visible, View view) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        view.setVisibility(visibility);
    }

    public abstract ChooseReceiverAdapter getAdapter();

    @Override
    public void setErrorVisible(boolean visible) {
        setVisible(visible, getErrorView());
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {
        // Only action_save is handled here; every item still goes to the base class first.
        super.onMenuItemSelected(item);
        int itemId = item.getItemId();
        if(itemId == R.id.action_save) {
            this.getPresenter().saveReceivers();
        }

    }

    @Override
    public void updateSelection(boolean isSelected) {
        // The redraw happens only when the flag changes. For example, after one receiver is
        // toggled the presenter passes false: if select-all was on it is cleared and row 1 is
        // redrawn, otherwise nothing happens.
        if(this.getAdapter().isAllSelected() != isSelected) {
            this.getAdapter().setAllSelected(isSelected);
            this.getAdapter().notifyItemChanged(1);
        }

    }

    public abstract AddReceiverContract.AddReceiverPresenter getPresenter();

    @Override
    public void notifyItemChanged(int pos) {
        // Redraws every row; pos is not used.
        this.getAdapter().notifyDataSetChanged();
    }
}
