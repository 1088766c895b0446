package br.com.zalbenia.escolaemmovimento.nomeescola.data.builders;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bodies of the event answer-status requests; the API takes the event id as text.
 */
public final class EventRequestBuilder {

    private EventRequestBuilder() {
    }

    /**
     * The event id goes as a JSON string under idEvento, whereas messages send a number.
     */
    public static JSONObject buildStatusRequest(String token, String id) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("token", token);
        body.put("idEvento", id);
        return body;
    }

    /**
     * The status body with the chosen answer added under resposta.
     */
    public static JSONObject buildUpdateStatusRequest(String token, String id, String answer) throws JSONException {
        return buildStatusRequest(token, id).put("resposta", answer);
    }
}
