package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the presenters that subscribe to Rx sources: what they keep in getDisposables is
 * disposed when the view detaches.
 */
public abstract class DisposablePresenter {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    public void detachView() {
        // This uses clear rather than dispose so the composite stays usable. Subscriptions added
        // after a re-attach still run.
        disposables.clear();
    }
}
