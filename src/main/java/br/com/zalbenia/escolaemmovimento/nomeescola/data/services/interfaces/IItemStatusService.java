package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.interfaces;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.ErrorResponseListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news.NewsItem;

import com.android.volley.Response;

/**
 * Reads and updates the answer of a message or an event on the API.
 */
public interface IItemStatusService {
    /**
     * The result comes to callback as a String, and failures go to errorListener.
     */
    void requestItemStatus(User user, NewsItem item, Response.Listener<String> callback, ErrorResponseListener errorListener);

    void updateItemStatus(User user, NewsItem item, Response.Listener<String> callback, ErrorResponseListener errorListener);

    /**
     * Ends the requests this service has started.
     */
    void cancelRequests();
}
