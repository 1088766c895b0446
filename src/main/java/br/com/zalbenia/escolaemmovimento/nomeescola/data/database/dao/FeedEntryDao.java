package br.com.zalbenia.escolaemmovimento.nomeescola.data.database.dao;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news.feed.FeedEntry;

/**
 * The feed entries kept on the phone.
 */
public interface FeedEntryDao {
    /** Marks whether the entry still waits for an answer. */
    void setPendency(int id, boolean pendency, DatabaseCallback callback);

    /** The user's entry with this id, or null when the phone does not have it. */
    FeedEntry findById(int id, User user);
}
