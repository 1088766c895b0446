package br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners;

/**
 * Receives the error that ended a request: a network error, or an answer that could not be read.
 */
public interface ErrorResponseListener {
    /**
     * Always an Exception, never a bare Throwable.
     */
    void onExceptionResponse(Exception e);
}
