package br.com.zalbenia.escolaemmovimento.nomeescola.data.builders;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.database.contract.feed.FeedStudentContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.parsers.PendencyParser;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.Pendency;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news.event.Event;

import io.realm.Realm;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pendencies request, and pendency lists as JSON in the form PendencyParser reads.
 */
public final class PendencyRequestBuilder {
    /** The phone's feed database, where feed entries are linked to the users they belong to. */
    public static final String FEED_DATABASE = "feed.db";

    private PendencyRequestBuilder() {
    }

    /** Without a timestamp the server sends every pendency; with one, those changed since. */
    public static JSONObject buildPendenciesRequest(String token, Date timestamp) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("token", token);
        // JSONObject.NULL writes an explicit null, so the key is always sent. A plain null would
        // drop the key.
        body.put("ultimaAtualizacao", timestamp == null ? JSONObject.NULL : PendencyParser.formatDate(timestamp));
        return body;
    }

    public static JSONObject toJson(List<Pendency> pendencies) throws JSONException {
        JSONArray items = new JSONArray();
        for (Pendency pendency : pendencies) {
            JSONObject item = new JSONObject();
            item.put("id", pendency.getItem().getId());
            // Anything that is not an Event is written as a message.
            item.put("tipo", pendency.getItem() instanceof Event ? PendencyParser.TYPE_EVENT : PendencyParser.TYPE_MESSAGE);
            item.put("status", pendency.getStatus());
            // org.json drops a key put with null, so an item without an answer has no resposta.
            item.put("resposta", pendency.getItem().getAnswer());
            // The date is optional; when it is null the item has no data key.
            if (pendency.getDate() != null) {
                item.put("data", PendencyParser.formatDate(pendency.getDate()));
            }
            items.put(item);
        }
        return new JSONObject().put(PendencyParser.PENDENCIES, items);
    }

    /** Links the feed entry to the user in the feed database; a link that exists stays as it is. */
    public static void linkFeedEntryToUser(int feedEntryId, String userInternalKey) {
        // Uses the context given to Realm at start-up, so this works only after Realm was
        // initialised.
        SQLiteDatabase db = Realm.getApplicationContext().openOrCreateDatabase(FEED_DATABASE, Context.MODE_PRIVATE, null);
        try {
            // Runs the contract's create statement before the insert, since this may be the first
            // write to the file.
            db.execSQL(FeedStudentContract.CREATE_TABLE);
            // The values are bound as arguments, not pasted into the SQL.
            db.execSQL("INSERT OR IGNORE INTO feedStudent (FEED_ID, FEED_ID_STUDENT) VALUES (?, ?)", new Object[]{feedEntryId, userInternalKey});
        } finally {
            // Closed even when a statement throws.
            db.close();
        }
    }
}
