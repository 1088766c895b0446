/*
 * Covers PendencyService. fetchPendencies merges the server's list, since a given update time,
 * into the stored pending list. savePendencies, loadPendencies, getPendencyCount, addItem and
 * removeItem keep per-user lists keyed by type. Besides updating the lists, a fetch does three
 * things: it records the update time in the user's pendency preferences, resets per-message flags
 * kept under FeedEntryDaoImpl.PENDENCY_STORAGE_KEY, and writes feed-to-student links into the feed
 * database. Items are matched by kind and id together, so message 14 and event 14 are separate
 * entries.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.zalbenia.escolaemmovimento.nomeescola.constants.Constants;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.builders.PendencyRequestBuilder;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.database.dao.impl.FeedEntryDaoImpl;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.managers.StorageManager;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.parsers.PendencyParser;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.Pendency;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news.NewsItem;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news.event.Event;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news.feed.FeedEntry;

import com.android.volley.VolleyError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PendencyServiceTest {
    private ApiServer server;
    private Context app;
    private StorageManager storage;
    private PendencyService service;
    private User ana;

    @Before
    public void setUp() {
        server = ApiServer.start();
        app = RuntimeEnvironment.getApplication();
        storage = StorageManager.getInstance(app);
        service = new PendencyService(app);
        ana = new User();
        ana.id = 1;
        ana.token = "tok-ana-7f3c";
        ana.userInternalKey = "u-ana";
    }

    /**
     * Builds a pendency for the item with the given status.
     */
    private static Pendency pendency(NewsItem item, String status) {
        Pendency pendency = new Pendency();
        pendency.setItem(item);
        pendency.setStatus(status);
        return pendency;
    }

    private static <T extends NewsItem> T answered(T item, String answer) {
        item.setAnswer(answer);
        return item;
    }

    /** "KIND id status answer" of each pendency of the stored list. */
    private String stored(String type) throws Exception {
        // An item with no answer or status prints "null" in that place.
        List<String> items = new ArrayList<>();
        for (Pendency p : service.loadPendencies(ana, type)) {
            items.add((p.getItem() instanceof Event ? "EVENTO " : "MENSAGEM ") + p.getItem().getId() + " " + p.getStatus() + " " + p.getItem().getAnswer());
        }
        return String.join(", ", items);
    }

    /**
     * Passes the class-wide last update time, so a fetch after an earlier one asks only for
     * changes since then.
     */
    private Answer<List<Pendency>> fetch() throws InterruptedException {
        Answer<List<Pendency>> answer = new Answer<>();
        service.fetchPendencies(ana, Pendency.getLastUpdate(), answer, answer);
        return answer.await();
    }

    @Test
    public void fetchMergesTheServerListIntoThePendingList() throws Exception {
        // The last update time is static and outlives a test, so it is cleared here to make this
        // fetch ask for the full list.
        Pendency.setLastUpdate(null);
        // on the phone: messages 13 and 14 and events 21 and 14 wait; message 14 was not approved
        FeedEntry unapproved = new FeedEntry(14);
        storage.saveItem(ana, unapproved);
        // Flag 1 for message 13 must be reset to 0 once the fetch drops that message.
        storage.put(FeedEntryDaoImpl.PENDENCY_STORAGE_KEY, "13", 1);
        service.savePendencies(ana, Arrays.asList(pendency(new FeedEntry(13), "PENDENTE"), pendency(new FeedEntry(14), "PENDENTE"),
                pendency(answered(new Event(21), "Vou"), "PENDENTE"), pendency(new Event(14), "PENDENTE")), Constants.PENDING_ITEMS_KEY);

        Answer<List<Pendency>> answer = fetch();

        // the server sent 12, 21, 13 (deleted) and 22 (past): 21 is replaced by id, 13, 14 and 22 are dropped;
        // event 14 is no message and stays
        assertEquals(4, answer.value.size());
        // Event 21 keeps its place ahead of event 14, and its answer Vou is gone because the
        // server's copy replaced it. Message 12, new from the server, is added last.
        assertEquals("EVENTO 21 PENDENTE null, EVENTO 14 PENDENTE null, MENSAGEM 12 PENDENTE null", stored(Constants.PENDING_ITEMS_KEY));
        // The count matches the 3 stored pendencies, while the callback received all 4 that the
        // server sent.
        assertEquals(3, service.getPendencyCount(ana));
        // The new update time is held both in Pendency's static field and in the user's pendency
        // preferences under PENDENCIES_UPDATE_KEY.
        assertEquals(Pendency.getLastUpdate().getTime(), app.getSharedPreferences(storage.getUserKey(Constants.PENDENCIES_STORAGE_KEY, ana), 0)
                .getLong(Constants.PENDENCIES_UPDATE_KEY, 0));
        assertEquals(0, storage.getInt(FeedEntryDaoImpl.PENDENCY_STORAGE_KEY, "13"));
        // Only message 12 is linked to the user, by internal key u-ana, in the feed database's
        // feedStudent table.
        SQLiteDatabase db = app.openOrCreateDatabase(PendencyRequestBuilder.FEED_DATABASE, 0, null);
        try (Cursor links = db.rawQuery("SELECT FEED_ID, FEED_ID_STUDENT FROM feedStudent", null)) {
            assertTrue(links.moveToFirst());
            assertEquals(12, links.getInt(0));
            assertEquals("u-ana", links.getString(1));
            assertFalse(links.moveToNext());
        }
        db.close();
    }

    @Test
    public void aFetchSinceTheLastOneDropsWhatWasFinished() throws Exception {
        Pendency.setLastUpdate(null);
        fetch();
        for (JsonElement element : server.data().getAsJsonArray("pendencies")) {
            JsonObject p = element.getAsJsonObject();
            // Marks message 12 finished one second after the last fetch, so the next fetch since
            // that time includes it.
            if (p.get("id").getAsInt() == 12) {
                p.addProperty("status", "FINALIZADA");
                p.addProperty("updated", PendencyParser.formatDate(new java.util.Date(Pendency.getLastUpdate().getTime() + 1000)));
            }
        }
        // Message 12 is flagged here so the check below can show the fetch resetting the flag.
        storage.put(FeedEntryDaoImpl.PENDENCY_STORAGE_KEY, "12", 1);

        // Only the changed pendency comes back, and it removes message 12 from the pending list,
        // leaving event 21.
        assertEquals(1, fetch().value.size());
        assertEquals("EVENTO 21 PENDENTE null", stored(Constants.PENDING_ITEMS_KEY));
        assertEquals(1, service.getPendencyCount(ana));
        assertEquals(0, storage.getInt(FeedEntryDaoImpl.PENDENCY_STORAGE_KEY, "12"));
    }

    @Test
    public void aRejectedTokenReachesTheErrorListenerAndACancelledFetchAnswersNothing() throws Exception {
        // The server rejects this token with 401. The rejection reaches the error listener and
        // leaves the count at 0.
        ana.token = "tok-expirado";
        Answer<List<Pendency>> rejected = fetch();
        assertEquals(401, ((VolleyError) rejected.error).networkResponse.statusCode);
        assertEquals(0, service.getPendencyCount(ana));

        Answer<List<Pendency>> cancelled = new Answer<>();
        // A null since time is accepted. The request is cancelled before the looper runs, so
        // neither listener fires within the one-second wait.
        service.fetchPendencies(ana, null, cancelled, cancelled);
        service.cancelRequests();
        assertFalse(cancelled.await(1_000).done);
    }

    @Test
    public void addItemUpdatesTheSameKindAndIdInPlace() throws Exception {
        // The third add has the same kind and id as the first, so it overwrites that entry in
        // first position. Event 5 stays a separate entry.
        service.addItem(ana, answered(new FeedEntry(5), "Sim"), Constants.ANSWERED_ITEMS_KEY);
        service.addItem(ana, answered(new Event(5), "Vou"), Constants.ANSWERED_ITEMS_KEY);
        service.addItem(ana, answered(new FeedEntry(5), "Não"), Constants.ANSWERED_ITEMS_KEY);

        // Items added through addItem carry no status, so it prints as null.
        assertEquals("MENSAGEM 5 null Não, EVENTO 5 null Vou", stored(Constants.ANSWERED_ITEMS_KEY));
    }

    @Test
    public void removeItemDropsOnlyTheItemOfTheSameKindAndId() throws Exception {
        service.savePendencies(ana, Arrays.asList(pendency(new Event(1), "PENDENTE"), pendency(new Event(2), "PENDENTE"),
                pendency(new FeedEntry(3), "PENDENTE"), pendency(new FeedEntry(4), "PENDENTE")), Constants.PENDING_ITEMS_KEY);
        // Flag 1 is set for key "2" so the check below can show that removing event 2 clears it.
        storage.put(FeedEntryDaoImpl.PENDENCY_STORAGE_KEY, "2", 1);

        // event 2 comes after event 1
        service.removeItem(ana, new Event(2), Constants.PENDING_ITEMS_KEY);
        assertEquals(0, storage.getInt(FeedEntryDaoImpl.PENDENCY_STORAGE_KEY, "2"));
        // Message 4 is removed. Message 1 does not exist, only event 1 does, so the next call
        // changes nothing.
        service.removeItem(ana, new FeedEntry(4), Constants.PENDING_ITEMS_KEY);
        service.removeItem(ana, new FeedEntry(1), Constants.PENDING_ITEMS_KEY);

        assertEquals("EVENTO 1 PENDENTE null, MENSAGEM 3 PENDENTE null", stored(Constants.PENDING_ITEMS_KEY));
    }
}
