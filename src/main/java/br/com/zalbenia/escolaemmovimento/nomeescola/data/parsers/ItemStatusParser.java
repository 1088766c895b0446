package br.com.zalbenia.escolaemmovimento.nomeescola.data.parsers;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.error.DataParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the answer of a message or event from the API's status answer: {"resposta": ...}, null
 * while unanswered.
 */
public final class ItemStatusParser {

    /**
     * Holds only static methods and is never instantiated.
     */
    private ItemStatusParser() {
    }

    public static String parseAnswer(JSONObject json) throws JSONException, DataParseException {
        // A body without the key is read as an error answer, with the API's code and message; code
        // defaults to PARSE_ERROR.
        if (!json.has("resposta")) {
            throw new DataParseException(json.optString("code", "PARSE_ERROR"), json.optString("message", null), null);
        }
        // A present null is the unanswered case and returns null instead of failing.
        return json.isNull("resposta") ? null : json.getString("resposta");
    }
}
