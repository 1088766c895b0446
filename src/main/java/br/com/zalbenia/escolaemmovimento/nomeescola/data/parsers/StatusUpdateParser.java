/*
 * Pulls the "mensagem" text out of the API's reply to a status update. A reply without that key
 * becomes a DataParseException built from the reply's own "code" (PARSE_ERROR when absent) and
 * "message".
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.parsers;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.error.DataParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the API's message from its answer to a status update: {"mensagem": ...}.
 */
public final class StatusUpdateParser {

    private StatusUpdateParser() {
    }

    public static String parseMessage(JSONObject json) throws JSONException, DataParseException {
        if (!json.has("mensagem")) {
            throw new DataParseException(json.optString("code", "PARSE_ERROR"), json.optString("message", null), null);
        }
        // Only a missing key is turned into DataParseException here; any other problem getString
        // finds surfaces as JSONException.
        return json.getString("mensagem");
    }
}
