/*
 * Turns the API's pendency JSON into Pendency objects and builds id-to-position maps over such a
 * list. Each entry's "tipo" decides whether it becomes an Event or a FeedEntry. parsePendencies
 * also stores the list's server timestamp in Pendency's static last update, so every read of a
 * list changes state shared by all Pendency objects. Dates go both ways through one zone-less
 * pattern, so a date written by formatDate can be read back by parsePendencies.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.parsers;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.error.DataParseException;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.Pendency;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news.NewsItem;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news.event.Event;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news.feed.FeedEntry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads pendency lists, as the API sends them and as the phone keeps them:
 * {"timestamp": ..., "pendencias": [{"id", "tipo": "EVENTO"|"MENSAGEM", "status", "data", "resposta"}]}.
 */
public final class PendencyParser {
    /**
     * Key of the item array; its absence is what marks the JSON as an error answer rather than a
     * list.
     */
    public static final String PENDENCIES = "pendencias";
    public static final String TYPE_EVENT = "EVENTO";
    public static final String TYPE_MESSAGE = "MENSAGEM";
    /**
     * Second precision and no zone in the text, so SimpleDateFormat applies the device's default
     * time zone both when formatting and when parsing.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    private PendencyParser() {
    }

    /** A list with a timestamp (the server's) also sets Pendency's last update. */
    public static List<Pendency> parsePendencies(JSONObject json) throws JSONException, DataParseException {
        if (!json.has(PENDENCIES)) {
            // Error answers carry "code" and "message" instead of the list; a missing code becomes
            // PARSE_ERROR and a missing message stays null.
            throw new DataParseException(json.optString("code", "PARSE_ERROR"), json.optString("message", null), null);
        }
        // org.json's isNull is also true when the key is absent, so a list without a timestamp
        // leaves the last update as it was. A timestamp outside the pattern throws
        // DataParseException before any item is read.
        if (!json.isNull("timestamp")) {
            Pendency.setLastUpdate(parseDate(json.getString("timestamp")));
        }
        JSONArray items = json.getJSONArray(PENDENCIES);
        List<Pendency> pendencies = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // Any "tipo" other than EVENTO, including MENSAGEM or an unknown value, becomes a
            // FeedEntry. An "id" that is missing or not a number makes getInt throw JSONException
            // and fails the whole list.
            NewsItem newsItem = TYPE_EVENT.equals(item.getString("tipo")) ? new Event(item.getInt("id")) : new FeedEntry(item.getInt("id"));
            newsItem.setAnswer(item.isNull("resposta") ? null : item.getString("resposta"));
            Pendency pendency = new Pendency();
            pendency.setItem(newsItem);
            // Null or absent status and date stay null, which Pendency.update treats as "not
            // given" and does not copy over.
            pendency.setStatus(item.isNull("status") ? null : item.getString("status"));
            pendency.setDate(item.isNull("data") ? null : parseDate(item.getString("data")));
            pendencies.add(pendency);
        }
        return pendencies;
    }

    /** Event id to its index in the list. */
    public static Map<Integer, Integer> mapEventIndexes(List<Pendency> pendencies) {
        return mapIndexes(pendencies, Event.class);
    }

    /** Feed entry id to its index in the list. */
    public static Map<Integer, Integer> mapFeedEntryIndexes(List<Pendency> pendencies) {
        return mapIndexes(pendencies, FeedEntry.class);
    }

    /**
     * A later index overwrites an earlier one for the same id: event 7 at positions 1 and 4 maps 7
     * to 4. Items of the other type are skipped, so the map can be smaller than the list.
     */
    private static Map<Integer, Integer> mapIndexes(List<Pendency> pendencies, Class<? extends NewsItem> type) {
        Map<Integer, Integer> indexes = new HashMap<>();
        for (int i = 0; i < pendencies.size(); i++) {
            if (type.isInstance(pendencies.get(i).getItem())) {
                indexes.put(pendencies.get(i).getItem().getId(), i);
            }
        }
        return indexes;
    }

    public static String formatDate(Date date) {
        // A new formatter on each call keeps calls on different threads from sharing
        // SimpleDateFormat's mutable state.
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(date);
    }

    private static Date parseDate(String value) throws DataParseException {
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(value);
        } catch (ParseException e) {
            // Uses the same PARSE_ERROR code as the missing-key case, so callers cannot tell a bad
            // date from a missing list by code alone.
            throw new DataParseException("PARSE_ERROR", "Data inválida: " + value, null);
        }
    }
}
