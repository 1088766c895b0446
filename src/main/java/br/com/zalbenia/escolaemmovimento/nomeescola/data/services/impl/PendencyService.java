/*
 * Keeps per-user lists of pending items in StorageManager as JSON strings. Each list sits under
 * the user's pendencies key plus a list type, such as pending or answered items, next to a stored
 * count and a last-update timestamp. fetchPendencies posts the user token and a timestamp to the
 * server and merges the parsed result into the pending list through mergePendencies. It then
 * stores the count and timestamp before calling the listener. addItem, addPendency and removeItem
 * each load one list, change it and rewrite it whole, matching entries by item type and id.
 * Several paths also clear the pendency flag in the feed-entry table through the static
 * feedEntryDao, which all instances share.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl;

import android.content.Context;
import android.text.TextUtils;

import br.com.zalbenia.escolaemmovimento.nomeescola.constants.Constants;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.builders.PendencyRequestBuilder;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.database.dao.DatabaseCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.database.dao.FeedEntryDao;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.database.dao.impl.FeedEntryDaoImpl;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.error.DataParseException;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.ErrorResponseListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.managers.RequestManager;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.managers.StorageManager;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.parsers.PendencyParser;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.interfaces.IPendencyService;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.Pendency;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news.NewsItem;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news.event.Event;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news.feed.FeedEntry;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.DateUtils;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.components.CustomJsonObjectRequest;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PendencyService implements IPendencyService {

    private Context context;
    private StorageManager storage;
    /**
     * Shared by every instance. The callbacks passed to it in this class are empty, so DAO
     * failures go unnoticed here.
     */
    public static FeedEntryDao feedEntryDao = new FeedEntryDaoImpl();

    public PendencyService(Context context) {
        this.context = context;
        storage = StorageManager.getInstance(context);
    }

    @Override
    public int getPendencyCount(User user) {
        // The count lives under the same per-user key as the lists but in its own field.
        // fetchPendencies rewrites it after each merge.
        String key = storage.getUserKey(Constants.PENDENCIES_STORAGE_KEY, user);
        return storage.getInt(key, Constants.PENDENCY_COUNT_KEY);
    }


    @Override
    public List<Pendency> loadPendencies(User user, String pendencyType) throws JSONException, DataParseException {

        // A missing or empty stored string yields a new empty list. A non-empty string is parsed,
        // and malformed JSON throws JSONException.
        String pendencies = storage.getString(storage.getUserKey(Constants.PENDENCIES_STORAGE_KEY, user), pendencyType);
        if (!TextUtils.isEmpty(pendencies)) {
            return PendencyParser.parsePendencies(new JSONObject(pendencies));
        }
        return new ArrayList<>();
    }

    @Override
    public void cancelRequests() {
        RequestManager.getInstance(context).cancelRequests("REQUEST_PENDENCY");
    }

    public void savePendencyCount(User user, int pendencyCount) {
        String key = storage.getUserKey(Constants.PENDENCIES_STORAGE_KEY, user);
        storage.put(key, Constants.PENDENCY_COUNT_KEY, pendencyCount);
    }


    /**
     * Two entries match only when both items are Events or both are FeedEntries and their ids are
     * equal, so an event and a message with the same id stay separate. The first match is updated
     * in place, otherwise the new entry is appended, and the whole list is then rewritten.
     */
    public void addPendency(User user, Pendency newItem, String pendencyType) throws Exception {
        List<Pendency> pendencies = loadPendencies(user, pendencyType);
        Boolean found = false;

        for (Pendency item : pendencies) {

            int itemId = item.getItem().getId();

            // && binds tighter than ||, so each line is a complete type-and-id check.
            if (item.getItem() instanceof Event && newItem.getItem() instanceof Event && itemId == newItem.getItem().getId() ||
                    item.getItem() instanceof FeedEntry && newItem.getItem() instanceof FeedEntry && itemId == newItem.getItem().getId()) {
                item.update(newItem);
                found = true;
                break;
            }
        }
        if (!found) {
            pendencies.add(newItem);
        }
        savePendencies(user, pendencies, pendencyType);
    }

    @Override
    public void addItem(User user, NewsItem item, String pendencyType) throws Exception {
        Pendency newPendency = new Pendency();
        newPendency.setItem(item);
        addPendency(user, newPendency, pendencyType);
    }

    public void saveTimestamp(User user, String type, String key) {
        // The timestamp comes from the static Pendency.getLastUpdate and is stored as epoch
        // milliseconds. Nothing is written when it is null.
        Date timeStamp = Pendency.getLastUpdate();
        if (timeStamp != null) {
            storage.put(this.storage.getUserKey(type, user), key, timeStamp.getTime());
        }
    }


    @Override
    public void fetchPendencies(final User user, Date timestamp, final Response.Listener<List<Pendency>> listener, final ErrorResponseListener errorListener) {

        JSONObject body = null;
        try {
            // On failure the listener is notified and no request is sent.
            body = PendencyRequestBuilder.buildPendenciesRequest(user.getToken(), timestamp);
        } catch (Exception e) {
            errorListener.onExceptionResponse(e);
            return;
        }
        CustomJsonObjectRequest request = new CustomJsonObjectRequest(
                Request.Method.POST,
                "https://api.school-app.example/api/Agenda/Pendencias/v2",
                body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            List<Pendency> loadedPendencies = PendencyParser.parsePendencies(response);
                            // The merged list can be larger than loadedPendencies; its size, not
                            // the server list's, becomes the stored count.
                            int count = mergePendencies(user, loadedPendencies, Constants.PENDING_ITEMS_KEY);
                            savePendencyCount(user, count);
                            saveTimestamp(user, Constants.PENDENCIES_STORAGE_KEY, Constants.PENDENCIES_UPDATE_KEY);
                            listener.onResponse(loadedPendencies);
                        } catch (Exception e) {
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

        // The tag matches cancelRequests; no timeout is passed here.
        RequestManager.getInstance(this.context).addToRequestQueue(request, "REQUEST_PENDENCY");
    }

    public void savePendencies(User user, List<Pendency> pendencies, String pendencyType) throws Exception {
        // Replaces the whole stored list for this type with the serialized pendencies.
        JSONObject obj = PendencyRequestBuilder.toJson(pendencies);
        storage.put(storage.getUserKey(Constants.PENDENCIES_STORAGE_KEY, user), pendencyType, obj.toString());
    }

    /**
     * The index maps are built from the list as loaded, before any change. A new entry whose type
     * and id match an old one replaces it at that index; any other new entry is appended. For
     * example, old [event 5, feed 7] merged with new [feed 7', event 9] gives [event 5, feed 7',
     * event 9].
     */
    public Integer mergePendencies(User user, List<Pendency> newPendencies, String pendencyType) throws Exception {
        List<Pendency> oldPendencies = loadPendencies(user, pendencyType);
        Map<Integer, Integer> oldEventIndexMap = PendencyParser.mapEventIndexes(oldPendencies);
        Map<Integer, Integer> oldFeedIndexMap = PendencyParser.mapFeedEntryIndexes(oldPendencies);
        for (Pendency pendency : newPendencies) {
            Integer index = pendency.getItem() instanceof Event ?
                    oldEventIndexMap.get(pendency.getItem().getId()) : oldFeedIndexMap.get(pendency.getItem().getId());
            if (index != null) {
                oldPendencies.set(index, pendency);
                continue;
            }
            oldPendencies.add(pendency);
        }

        // Iterating a copy lets expired entries be removed from the live list during the loop.
        for (Pendency pendency : new ArrayList<>(oldPendencies)) {
            if (DateUtils.isExpired(pendency.getDate())) {
                oldPendencies.remove(pendency);
            }
        }

        for (Pendency pendency : new ArrayList<>(oldPendencies)) {
            // matches with these literal patterns requires the whole status to equal EXCLUIDA or
            // FINALIZADA. A removed feed entry that was already stored before the fetch also has
            // its pendency flag cleared in the DAO.
            if (pendency.getStatus().matches("EXCLUIDA") || pendency.getStatus().matches("FINALIZADA")) {
                oldPendencies.remove(pendency);
                if (pendency.getItem() instanceof FeedEntry && oldFeedIndexMap.get(pendency.getItem().getId()) != null) {
                    feedEntryDao.setPendency(pendency.getItem().getId(), false, new DatabaseCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
                }
            }
            // Only feed entries present before the fetch are checked against the database. One
            // that is found and not approved is dropped; a newly added feed entry skips this
            // check.
            if (pendency.getItem() instanceof FeedEntry && oldFeedIndexMap.get(pendency.getItem().getId()) != null) {
                FeedEntry feedEntry = feedEntryDao.findById(pendency.getItem().getId(), user);
                if (feedEntry != null && !feedEntry.isApproved()) {
                    oldPendencies.remove(pendency);
                }
            }
        }

        // The JSON is built from the final filtered list before the feed entries are linked.
        final JSONObject object = PendencyRequestBuilder.toJson(oldPendencies);

        for (Pendency pendency : oldPendencies) {
            if (pendency.getItem() instanceof FeedEntry) {
                // Each remaining feed entry is linked to the user's internal key.
                PendencyRequestBuilder.linkFeedEntryToUser(pendency.getItem().getId(), user.getUserInternalKey());
            }
        }

        storage.put(storage.getUserKey(Constants.PENDENCIES_STORAGE_KEY, user), pendencyType, object.toString());
        // The returned size counts the entries left after merging and filtering; fetchPendencies
        // stores it as the pendency count.
        return oldPendencies.size();
    }

    @Override
    public void removeItem(User user, NewsItem item, String pendencyType) throws Exception {
        // Matching uses both type and id. An event stops the loop at its first match, while a feed
        // entry is removed at every matching position. The list is rewritten even when nothing
        // matched.
        List<Pendency> pendencies = loadPendencies(user, pendencyType);

        // iterates over a copy so that matching items can be removed from the list
        for (Pendency pendency : new ArrayList<>(pendencies)) {
            int pendencyId = pendency.getItem().getId();
            // Once the matching event is removed the loop stops.
            if (pendency.getItem() instanceof Event && item instanceof Event) {
                if (pendencyId == item.getId()) {
                    pendencies.remove(pendency);
                }
                // Runs for every event pendency visited, with the target item's id rather than the
                // visited one, so it may run several times before the match.
                feedEntryDao.setPendency(item.getId(), false, new DatabaseCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
                if (pendencyId == item.getId()) {
                    break;
                }
            } else if (pendency.getItem() instanceof FeedEntry && item instanceof FeedEntry) {
                if (pendencyId == item.getId()) {
                    pendencies.remove(pendency);
                }
                // Runs for every feed entry visited, with the target id, because this branch never
                // breaks.
                feedEntryDao.setPendency(item.getId(), false, new DatabaseCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
            }
        }
        savePendencies(user, pendencies, pendencyType);
    }
}
