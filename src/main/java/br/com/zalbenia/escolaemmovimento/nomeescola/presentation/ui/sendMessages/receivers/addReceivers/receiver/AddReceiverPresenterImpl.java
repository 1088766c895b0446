/*
 * Presenter for the receiver-picking screen; the receiver data and the selection live in the
 * interactor, and this class turns them into view calls. attachView records the view, registers
 * itself as the interactor's callback and starts a load only when the interactor holds no
 * receivers. The interactor reports back through showException, refresh and onChanged. Clicks are
 * mapped from adapter positions to receiver indexes by subtracting the header row count.
 * saveReceivers encodes the selection asynchronously and finishes the view with it.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiver;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.interactors.sendMessages.receivers.addReceivers.receiver.ReceiverInteractorContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.postMessage.Receiver;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.Translations;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.DisposablePresenter;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;

public final class AddReceiverPresenterImpl extends DisposablePresenter implements ReceiverInteractorContract.Callback, AddReceiverContract.AddReceiverPresenter {
    /**
     * Null while detached. Each use copies it to a local and checks for null, because detachView
     * can clear it between calls.
     */
    private AddReceiverContract.AddReceiverView view;
    private final ReceiverInteractorContract.Interactor interactor;
    private final Translations translations;
    private final boolean readOnly;
    private final boolean studentsOnly;
    /**
     * Decides whether a second header row is shown and whether row 1 works as select-all.
     */
    private final boolean singleSelection;

    private final void loadReceivers() {
        // Fetches only when the interactor is empty, so a pause and resume keeps the data already
        // loaded instead of fetching again.
        if (this.interactor.getReceiversCount() == 0) {
            this.showLoadingState();
            this.interactor.loadReceivers();
        }

    }

    private final void showLoadingState() {
        AddReceiverContract.AddReceiverView view = this.view;
        if (view != null) {
            view.setListVisible(false);
        }

        view = this.view;
        if (view != null) {
            view.setLoadingVisible(true);
        }

        view = this.view;
        if (view != null) {
            view.setErrorVisible(false);
        }
    }

    private final void showLoadedState() {
        // For example, 0 receivers hides the list and shows the error view, while 5 receivers
        // shows the list and hides the error view; the loading view is hidden in both cases.
        boolean listVisible = this.interactor.getReceiversCount() > 0;
        AddReceiverContract.AddReceiverView view = this.view;
        if (view != null) {
            view.setListVisible(listVisible);
        }

        view = this.view;
        if (view != null) {
            view.setLoadingVisible(false);
        }

        view = this.view;
        if (view != null) {
            view.setErrorVisible(!listVisible);
        }

    }

    @Override
    public Translations getTranslations() {
        return this.translations;
    }

    @Override
    public boolean isReadOnly() {
        return this.readOnly;
    }

    @Override
    public boolean isStudentsOnly() {
        return this.studentsOnly;
    }

    @Override
    public int getSelectedCount() {
        return this.interactor.getReceiversCount();
    }

    @Override
    public boolean isSelectAllEnabled() {
        return this.singleSelection;
    }

    // Rows shown above the first receiver
    @Override
    public int getHeaderCount() {
        // For example, with singleSelection true there are 2 header rows, so adapter position 2
        // maps to receiver 0.
        return this.singleSelection ? 2 : 1;
    }

    @Override
    public Receiver getReceiver(int id) {
        return this.interactor.getReceiver(id);
    }

    @Override
    public void filter(CharSequence text) {
        this.interactor.filter(text);
    }

    @Override
    public void detachView() {
        super.detachView();
        // The base class runs first, then the view is dropped so later interactor callbacks reach
        // no view.
        this.view = null;
    }

    @Override
    public void attachView(AddReceiverContract.AddReceiverView view) {
        this.view = view;
        // The callback is set before loading so the result of the load, or its failure, comes back
        // to this presenter.
        this.interactor.setCallback(this);
        this.loadReceivers();
    }

    @Override
    public void showException(Exception exception) {
        // Leaves the loading state first, so the list or the error view is shown by count before
        // the error is reported.
        this.showLoadedState();
        AddReceiverContract.AddReceiverView view = this.view;
        if (view != null) {
            view.showException(exception);
        }

    }

    @Override
    public void refresh() {
        // Unlike onChanged and onRefresh, this also ends the loading state.
        this.showLoadedState();
        AddReceiverContract.AddReceiverView view = this.view;
        if (view != null) {
            view.refreshAdapter();
        }

    }

    @Override
    public void onChanged() {
        AddReceiverContract.AddReceiverView view = this.view;
        if (view != null) {
            view.refreshAdapter();
        }

    }

    @Override
    public void onItemClicked(int pos) {
        AddReceiverContract.AddReceiverView view;
        // Branch order matters: studentsOnly opens details, readOnly picks one receiver, and
        // otherwise row 1 is select-all, when there is one, and the rest toggle.
        if (this.studentsOnly) {
            view = this.view;
            if (view != null) {
                view.openReceiverDetails(this.getReceiver(pos - this.getHeaderCount()), this.translations);
            }
        } else if (this.readOnly) {
            // Only the interactor is told; no view call is made here.
            this.interactor.selectReceiver(pos - this.getHeaderCount());
        } else if (pos == 1 && this.isSelectAllEnabled()) {
            // Position 1 toggles the whole selection
            this.interactor.toggleAll();
            view = this.view;
            if (view != null) {
                view.toggleSelectionMode();
            }

            view = this.view;
            if (view != null) {
                view.refreshAdapter();
            }
        } else {
            // For example, with 1 header row, position 3 toggles receiver 2, then select-all is
            // shown as off and the list is redrawn.
            this.interactor.toggleReceiver(pos - this.getHeaderCount());
            view = this.view;
            if (view != null) {
                view.updateSelection(false);
            }

            view = this.view;
            if (view != null) {
                view.notifyItemChanged(pos);
            }
        }

    }

    @Override
    public void onRefresh() {
        AddReceiverContract.AddReceiverView view = this.view;
        if (view != null) {
            view.refreshAdapter();
        }

    }

    @Override
    public void saveReceivers() {
        AddReceiverContract.AddReceiverView view;
        final Single<String> receiversList = this.interactor.getSelectedReceiversData();
        // A null Single ends the screen at once with an empty result.
        if (receiversList == null) {
            view = this.view;
            if (view != null) {
                view.finishWithResult("");
            }

        } else {
            // The subscription is kept in getDisposables(), and each callback reads the view again
            // because it may have been detached meanwhile.
            this.getDisposables().addAll(receiversList.subscribeWith(new DisposableSingleObserver<String>() {
                @Override
                public void onSuccess(String data) {
                    AddReceiverContract.AddReceiverView view = AddReceiverPresenterImpl.this.view;
                    if (view != null) {
                        view.finishWithResult(data);
                    }

                }

                @Override
                public void onError(Throwable e) {
                    AddReceiverContract.AddReceiverView view = AddReceiverPresenterImpl.this.view;
                    if (view != null) {
                        // The Throwable is wrapped so it fits the view's Exception parameter; the
                        // screen stays open.
                        view.showClassesError(new Exception(e));
                    }

                }
            }));
        }
    }

    /**
     * All settings are fixed here; the view is added later through attachView.
     */
    public AddReceiverPresenterImpl(boolean singleSelection, boolean studentsOnly, boolean readOnly, Translations translations, ReceiverInteractorContract.Interactor interactor) {
        this.singleSelection = singleSelection;
        this.studentsOnly = studentsOnly;
        this.readOnly = readOnly;
        this.translations = translations;
        this.interactor = interactor;
    }
}
