package br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners;

/**
 * Receives the result of a service call: the answer, or the error that ended it.
 */
public interface ResponseCallback<T> {
    void onSuccess(T response);

    /**
     * e is the error that ended the call.
     */
    void onError(Exception e);
}
