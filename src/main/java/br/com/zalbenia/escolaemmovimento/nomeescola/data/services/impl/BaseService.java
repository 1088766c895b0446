package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.error.DataParseException;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.ResponseCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.ServiceResponse;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Keeps a service's running calls so dispose() ends them, and hands answers to the callback.
 */
abstract class BaseService {
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected CompositeDisposable getDisposables() {
        return disposables;
    }

    public void dispose() {
        // clear() ends the running calls but keeps the container usable. After
        // CompositeDisposable.dispose(), later adds would be disposed at once.
        disposables.clear();
    }

    /** An answer the API marks as not done goes to onError with the API's code and message. */
    protected <T> void handleResponse(T response, ResponseCallback<T> callback) {
        // Only an explicit false fails. A missing success (null) and any type other than
        // ServiceResponse go to onSuccess.
        if (response instanceof ServiceResponse && Boolean.FALSE.equals(((ServiceResponse) response).success)) {
            ServiceResponse failed = (ServiceResponse) response;
            callback.onError(new DataParseException(failed.code, failed.message, null));
            return;
        }
        callback.onSuccess(response);
    }
}
