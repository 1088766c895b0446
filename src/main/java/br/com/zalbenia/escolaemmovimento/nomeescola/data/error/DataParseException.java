package br.com.zalbenia.escolaemmovimento.nomeescola.data.error;

import android.content.Context;

import br.com.eem.colegiosaberjundiai.R;

/**
 * An answer from the API that could not be read, or that reports an error: the API's error code,
 * its message and, where the app has its own text for it, that string resource.
 */
public class DataParseException extends Exception {

    private final String errorCode;
    /**
     * Null means the app has no text of its own for this error.
     */
    private final Integer messageRes;

    public DataParseException(String errorCode, String message, Integer messageRes) {
        super(message);
        this.errorCode = errorCode;
        this.messageRes = messageRes;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /** The app's own text when it has one, else the API's message, else the generic error. */
    public String getErrorMessage(Context context) {
        if (messageRes != null) {
            // A resource set here wins over any message from the API.
            return context.getString(messageRes);
        }
        String message = getMessage();
        // An empty message from the API counts as none.
        return message == null || message.isEmpty() ? context.getString(R.string.error) : message;
    }
}
