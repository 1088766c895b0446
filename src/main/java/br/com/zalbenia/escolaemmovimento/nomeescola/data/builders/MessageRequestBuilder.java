/*
 * Builds the JSON bodies of the message answer-status requests: the token and the message id as a
 * number, plus the answer for an update, which reuses the status body.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.builders;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bodies of the message answer-status requests.
 */
public final class MessageRequestBuilder {

    private MessageRequestBuilder() {
    }

    public static JSONObject buildStatusRequest(String token, int id) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("token", token);
        body.put("idMensagem", id);
        return body;
    }

    public static JSONObject buildUpdateStatusRequest(String token, int id, String answer) throws JSONException {
        return buildStatusRequest(token, id).put("resposta", answer);
    }
}
