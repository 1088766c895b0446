package br.com.zalbenia.escolaemmovimento.nomeescola.data.database.dao.impl;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.database.dao.DatabaseCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.database.dao.FeedEntryDao;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.managers.StorageManager;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news.feed.FeedEntry;

import io.realm.Realm;

/**
 * Feed entries as StorageManager keeps them (saveItem), on the context the app gave Realm at start.
 * The pendency marks are kept by entry id, 1 while the entry waits for an answer.
 */
public class FeedEntryDaoImpl implements FeedEntryDao {
    /**
     * One file for every user: unlike the items, the marks are not kept per user.
     */
    public static final String PENDENCY_STORAGE_KEY = "feedPendencies";

    private StorageManager storage() {
        // A new StorageManager on each call costs little. The preference files are shared.
        return StorageManager.getInstance(Realm.getApplicationContext());
    }

    @Override
    public void setPendency(int id, boolean pendency, DatabaseCallback callback) {
        try {
            // apply() updates the values in memory at once and writes them to disk later, so
            // success does not mean it is on disk.
            storage().put(PENDENCY_STORAGE_KEY, String.valueOf(id), pendency ? 1 : 0);
        } catch (RuntimeException e) {
            callback.onError(e);
            return;
        }
        // Outside the try, so an exception thrown by the callback itself is not reported back to
        // it as a failed write.
        callback.onSuccess();
    }

    @Override
    public FeedEntry findById(int id, User user) {
        return storage().getItem(user, FeedEntry.class, id);
    }
}
