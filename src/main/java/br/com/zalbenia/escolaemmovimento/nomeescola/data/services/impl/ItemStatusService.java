/*
 * Reads and updates the answer status of a news item on the server through Volley JSON POST
 * requests. FeedEntry items use the message endpoints; every other NewsItem uses the event
 * endpoints. After either request succeeds, persistAnswer saves the item locally. When the item
 * has an answer, persistAnswer also moves it from the pending list to the answered list kept by
 * IPendencyService. Each request kind has its own queue tag, and cancelRequests drops both. The
 * status read allows 20 seconds and the update 30 seconds.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl;

import br.com.zalbenia.escolaemmovimento.nomeescola.constants.Constants;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.builders.EventRequestBuilder;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.builders.MessageRequestBuilder;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.error.DataParseException;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.ErrorResponseListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.managers.RequestManager;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.managers.StorageManager;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.parsers.ItemStatusParser;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.parsers.StatusUpdateParser;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.interfaces.IItemStatusService;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.interfaces.IPendencyService;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news.NewsItem;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news.feed.FeedEntry;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.ThemeUtils;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.components.CustomJsonObjectRequest;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemStatusService extends BaseService implements IItemStatusService {

    private StorageManager storage;
    private RequestManager requestQueue;
    private IPendencyService pendencyService;

    public ItemStatusService(StorageManager storage, RequestManager requestQueue, IPendencyService pendencyService) {
        this.storage = storage;
        this.requestQueue = requestQueue;
        this.pendencyService = pendencyService;
    }

    /**
     * The item is saved even when its answer is empty; only a non-empty answer moves it between
     * pendency lists. It is added to the answered list before it is removed from the pending list.
     * Exceptions are printed and swallowed, so if addItem throws, removeItem is skipped and the
     * item stays in the pending list.
     */
    private void persistAnswer(User user, NewsItem item) {
        this.storage.saveItem(user, item);
        if (ThemeUtils.isNullOrEmpty(item.getAnswer())) {
            return;
        }
        try {
            pendencyService.addItem(user, item, Constants.ANSWERED_ITEMS_KEY);
            pendencyService.removeItem(user, item, Constants.PENDING_ITEMS_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestItemStatus(final User user, final NewsItem item, final Response.Listener<String> callback, final ErrorResponseListener errorListener) {
        JSONObject body = null;
        String url = null;
        try {
            // The type check picks the endpoint pair. Any NewsItem that is not a FeedEntry is
            // treated as an event.
            if (item instanceof FeedEntry) { //message
                body = MessageRequestBuilder.buildStatusRequest(user.getToken(), item.getId());
                url = "https://api.school-app.example/api/comunicacao/BuscarStatusMensagem";
            } else { //event
                // Event builders take the id as a decimal string, so id 42 is sent as "42".
                body = EventRequestBuilder.buildStatusRequest(user.getToken(), Integer.toString(item.getId()));
                url = "https://api.school-app.example/api/agenda/BuscarStatusEvento";
            }
        } catch (JSONException e) {
            errorListener.onExceptionResponse(e);
        }

        CustomJsonObjectRequest request = new CustomJsonObjectRequest(
                Request.Method.POST,
                url,
                body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // The server's answer is set on the item before persisting, so
                            // persistAnswer's empty check sees that answer and not any earlier
                            // one.
                            String answer = ItemStatusParser.parseAnswer(response);
                            item.setAnswer(answer);
                            persistAnswer(user, item);
                            // The caller is notified only after the item has been saved and the
                            // pendency lists updated.
                            callback.onResponse(answer);
                        } catch (JSONException | DataParseException e) {
                            errorListener.onExceptionResponse(e);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        errorListener.onExceptionResponse(error);
                    }
                }
        );
        // The tag pairs with cancelRequests. TimeUnit turns 20 seconds into 20000 ms for the
        // queue's int timeout.
        requestQueue.addToRequestQueue(request, "REQUEST_ITEM_STATUS", (int) TimeUnit.SECONDS.toMillis(20));
    }

    @Override
    public void updateItemStatus(final User user, final NewsItem item, final Response.Listener<String> callback, final ErrorResponseListener errorListener) {

        JSONObject body = null;
        String url = null;
        try {
            if (item instanceof FeedEntry) { //message
                // The answer sent is the one already set on the item by the caller.
                body = MessageRequestBuilder.buildUpdateStatusRequest(user.getToken(), item.getId(), item.getAnswer());
                url = "https://api.school-app.example/api/comunicacao/AtualizarStatusMensagem";
            } else { //event
                body = EventRequestBuilder.buildUpdateStatusRequest(user.getToken(), Integer.toString(item.getId()), item.getAnswer());
                url = "https://api.school-app.example/api/agenda/AtualizarStatusEvento";
            }
        } catch (JSONException e) {
            errorListener.onExceptionResponse(e);
        }

        CustomJsonObjectRequest request = new CustomJsonObjectRequest(
                Request.Method.POST,
                url,
                body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The parsed value is the server's message, not an answer. The item is
                            // not modified, so persistAnswer acts on the answer the caller set.
                            String answer = StatusUpdateParser.parseMessage(response);
                            persistAnswer(user, item);
                            callback.onResponse(answer);
                        } catch (JSONException | DataParseException e) {
                            errorListener.onExceptionResponse(e);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        errorListener.onExceptionResponse(error);
                    }
                }
        );

        // Same tag scheme as the status read, with 30 seconds (30000 ms) for the update.
        requestQueue.addToRequestQueue(request, "UPDATE_ITEM_STATUS", (int) TimeUnit.SECONDS.toMillis(30));
    }

    @Override
    public void cancelRequests() {
        // Only these two tags are cancelled; other requests in the shared queue are untouched.
        requestQueue.cancelRequests("REQUEST_ITEM_STATUS");
        requestQueue.cancelRequests("UPDATE_ITEM_STATUS");
    }
}
