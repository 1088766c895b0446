/*
 * Declares the pendency operations: counting, loading and editing the lists kept on the phone per
 * pendency type, plus fetching from the API through Volley listeners. loadPendencies declares the
 * same exceptions as PendencyParser.parsePendencies.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.interfaces;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.error.DataParseException;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.ErrorResponseListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.Pendency;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news.NewsItem;

import com.android.volley.Response;

import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * The user's pending and answered items: fetched from the API, kept on the phone by list type.
 */
public interface IPendencyService {
    int getPendencyCount(User user);

    /**
     * pendencyType selects which stored list is read; the same string must be used with addItem
     * and removeItem to act on that list.
     */
    List<Pendency> loadPendencies(User user, String pendencyType) throws JSONException, DataParseException;

    void cancelRequests();

    void addItem(User user, NewsItem item, String pendencyType) throws Exception;

    /**
     * The answer comes as parsed Pendency objects through listener, and failures through
     * errorListener, not as thrown exceptions.
     */
    void fetchPendencies(User user, Date timestamp, Response.Listener<List<Pendency>> listener, ErrorResponseListener errorListener);

    /**
     * Declares a bare Exception, so callers must catch broadly.
     */
    void removeItem(User user, NewsItem item, String pendencyType) throws Exception;
}
