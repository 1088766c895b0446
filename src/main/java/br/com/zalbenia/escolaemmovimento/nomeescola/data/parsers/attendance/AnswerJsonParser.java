/*
 * Converts {"answers": [...]} into AttendanceAnswer objects in array order. The first bad entry
 * fails the whole parse rather than being skipped. Unlike the other parsers it declares no
 * JSONException, because the opt* lookups return null instead of throwing.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.parsers.attendance;

import android.text.TextUtils;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.error.DataParseException;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.attendance.answers.AttendanceAnswer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the predefined answers, {"answers":[{"text":"..."}, ...]}, in the order given.
 */
public final class AnswerJsonParser {

    /**
     * Every failure here carries this code, so callers can tell answer errors apart from other
     * parse errors.
     */
    public static final String ERROR_CODE = "ERROR_PARSE_ANSWERS";

    private AnswerJsonParser() {
    }

    /** Fails when the list is missing or an entry is not an object with a text. */
    public static List<AttendanceAnswer> parseAnswers(JSONObject json) throws DataParseException {
        // optJSONArray yields null both when the key is missing and when its value is not an
        // array; both cases take the same failure. An empty array passes and gives an empty list.
        JSONArray items = json.optJSONArray("answers");
        if (items == null) {
            throw new DataParseException(ERROR_CODE, "missing \"answers\" list", null);
        }
        List<AttendanceAnswer> answers = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // A non-object entry and an object without "text" both end as null. TextUtils.isEmpty
            // treats null and "" alike, so {"text": ""} at index 2 fails with "answer 2 has no
            // text".
            String text = item == null ? null : item.optString("text", null);
            if (TextUtils.isEmpty(text)) {
                throw new DataParseException(ERROR_CODE, "answer " + i + " has no text", null);
            }
            answers.add(new AttendanceAnswer(text));
        }
        return answers;
    }
}
