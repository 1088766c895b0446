/*
 * Checks how ItemStatusService reads and updates the answer to feed messages and calendar events.
 * Each result moves the item between PendencyService's pending and answered lists and changes the
 * copy kept by StorageManager. Each test marks an item as pending, then calls requestItemStatus or
 * updateItemStatus with one Answer as both listeners. It then inspects the callback, the server's
 * data, storage and both lists. A rejected answer and cancelled requests must leave the stored
 * state as it was.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import br.com.zalbenia.escolaemmovimento.nomeescola.constants.Constants;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.managers.RequestManager;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.managers.StorageManager;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.Pendency;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news.NewsItem;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news.event.Event;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news.feed.FeedEntry;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ItemStatusServiceTest {
    private ApiServer server;
    private StorageManager storage;
    private PendencyService pendencyService;
    private ItemStatusService service;
    private User ana;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        Context app = RuntimeEnvironment.getApplication();
        storage = StorageManager.getInstance(app);
        pendencyService = new PendencyService(app);
        // The same PendencyService is given to the service and used by the tests, so lists written
        // by either are seen by both.
        service = new ItemStatusService(storage, RequestManager.getInstance(app), pendencyService);
        ana = new User();
        ana.id = 1;
        ana.token = "tok-ana-7f3c";
    }

    /**
     * Saves the item as the user's pending list, with status PENDENTE.
     */
    private void waiting(NewsItem item) throws Exception {
        Pendency pendency = new Pendency();
        pendency.setItem(item);
        pendency.setStatus("PENDENTE");
        pendencyService.savePendencies(ana, Collections.singletonList(pendency), Constants.PENDING_ITEMS_KEY);
    }

    /**
     * Fails unless the list holds exactly one pendency, and returns that pendency's item id.
     */
    private int onlyId(String type) throws Exception {
        List<Pendency> list = pendencyService.loadPendencies(ana, type);
        assertEquals(1, list.size());
        return list.get(0).getItem().getId();
    }

    /**
     * Reads one entry of a named array held by the server, by its position.
     */
    private JsonObject serverItem(String kind, int index) {
        return server.data().getAsJsonArray(kind).get(index).getAsJsonObject();
    }

    @Test
    public void readsThenUpdatesAMessagesAnswer() throws Exception {
        FeedEntry message = new FeedEntry(12);
        waiting(message);

        Answer<String> read = new Answer<>();
        // One Answer serves as both success and error listener, so whichever fires ends the wait.
        service.requestItemStatus(ana, message, read, read);
        assertNull(read.await().error);
        // not answered yet: saved, still waiting
        assertNull(read.value);
        // After the read the item is in storage with a null answer.
        assertNull(storage.getItem(ana, FeedEntry.class, 12).getAnswer());
        assertEquals(12, onlyId(Constants.PENDING_ITEMS_KEY));

        message.setAnswer("Autorizo");
        Answer<String> update = new Answer<>();
        service.updateItemStatus(ana, message, update, update);

        assertEquals("Resposta \"Autorizo\" registrada: Autorização para o passeio", update.await().value);
        // The server files the answer under key "1" in answers; message 12 is at index 1 of
        // feedMessages.
        assertEquals("Autorizo", serverItem("feedMessages", 1).getAsJsonObject("answers").get("1").getAsString());
        // The matching pendency on the server is closed as FINALIZADA once the answer is
        // registered.
        assertEquals("FINALIZADA", serverItem("pendencies", 0).get("status").getAsString());
        assertEquals("Autorizo", storage.getItem(ana, FeedEntry.class, 12).getAnswer());
        // A successful update moves the item: it becomes the only answered item, and the pending
        // list is left empty.
        assertEquals(12, onlyId(Constants.ANSWERED_ITEMS_KEY));
        assertTrue(pendencyService.loadPendencies(ana, Constants.PENDING_ITEMS_KEY).isEmpty());
    }

    @Test
    public void readingAnAnsweredEventMovesItToTheAnsweredList() throws Exception {
        Event event = new Event(22);
        waiting(event);

        Answer<String> read = new Answer<>();
        service.requestItemStatus(ana, event, read, read);

        // The server already holds Vou for event 22. The read returns it, sets it on the event and
        // stores it, then moves the event to the answered list as an update would.
        assertEquals("Vou", read.await().value);
        assertEquals("Vou", event.getAnswer());
        assertEquals("Vou", storage.getItem(ana, Event.class, 22).getAnswer());
        assertEquals(22, onlyId(Constants.ANSWERED_ITEMS_KEY));
        assertTrue(pendencyService.loadPendencies(ana, Constants.PENDING_ITEMS_KEY).isEmpty());
    }

    @Test
    public void anAnswerTheItemDoesNotOfferIsRejectedAndNothingIsKept() throws Exception {
        // Talvez is not an answer event 21 offers, so the server replies with HTTP 400.
        Event event = answered(new Event(21), "Talvez");
        waiting(event);

        Answer<String> update = new Answer<>();
        service.updateItemStatus(ana, event, update, update);

        assertEquals(400, ((VolleyError) update.await().error).networkResponse.statusCode);
        // After the rejection, nothing is recorded on the server, the event is not stored, and it
        // remains the single pending item.
        assertFalse(serverItem("calendarEvents", 0).getAsJsonObject("answers").has("1"));
        assertNull(storage.getItem(ana, Event.class, 21));
        assertEquals(21, onlyId(Constants.PENDING_ITEMS_KEY));
    }

    @Test
    public void cancelRequestsDropsReadsAndUpdatesInFlight() throws Exception {
        Answer<String> read = new Answer<>();
        Answer<String> update = new Answer<>();
        // Both requests are queued and then cancelled before the main looper runs.
        service.requestItemStatus(ana, new FeedEntry(11), read, read);
        service.updateItemStatus(ana, answered(new FeedEntry(12), "Autorizo"), update, update);

        service.cancelRequests();

        // The one-second wait must end with neither answer, and the read's item must not be
        // stored.
        assertFalse(read.await(1_000).done || update.done);
        assertNull(storage.getItem(ana, FeedEntry.class, 11));
    }

    /**
     * Sets the answer and returns the same item, so it can be built inline.
     */
    private static <T extends NewsItem> T answered(T item, String answer) {
        item.setAnswer(answer);
        return item;
    }
}
