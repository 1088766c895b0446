package br.com.zalbenia.escolaemmovimento.nomeescola.data.error;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.HttpException;

/**
 * Turns a failed API call into the exception the screens show: an error answer of the API becomes
 * a DataParseException with its code and message; anything else (no connection, unreadable
 * answer) stays as it came.
 */
public final class ApiErrorParser {

    private ApiErrorParser() {
    }

    public static Exception parse(Throwable error) {
        if (error instanceof HttpException) {
            HttpException httpError = (HttpException) error;
            // The HTTP status, used when the body gives no code of its own.
            String code = String.valueOf(httpError.code());
            String message = null;
            try {
                // A missing response or body, text that is not JSON, or a code or message that is
                // not a primitive all end in the catch below.
                JsonObject body = new Gson().fromJson(httpError.response().errorBody().string(), JsonObject.class);
                if (body != null && body.has("code")) {
                    code = body.get("code").getAsString();
                }
                if (body != null && body.has("message")) {
                    message = body.get("message").getAsString();
                }
            } catch (Exception unreadable) {
                // An error page that is not JSON keeps only the HTTP status as its code.
            }
            // No resource is set, so the screen shows the API's message or the generic error.
            return new DataParseException(code, message, null);
        }
        // A Throwable that is not an Exception, such as an Error, is wrapped so callers always get
        // an Exception.
        return error instanceof Exception ? (Exception) error : new Exception(error);
    }
}
