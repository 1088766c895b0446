package br.com.zalbenia.escolaemmovimento.nomeescola.data.managers;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.database.dao.DatabaseCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news.NewsItem;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app keeps on the phone, in named preference files: the signed-in user, the entries
 * waiting to be synced and, per user, the items and pendency lists.
 */
public class StorageManager {
    /** File and key of the signed-in user. */
    public static final String USER_STORAGE_KEY = "user";
    /** File of the sync entries, a JSON array under SYNC_ENTRIES_KEY. */
    public static final String SYNC_STORAGE_KEY = "sync";
    /**
     * Key, inside the sync file, of the JSON array of entries.
     */
    public static final String SYNC_ENTRIES_KEY = "entries";
    /** A user's file of items (see getUserKey), each under its kind and id. */
    public static final String ITEMS_STORAGE_KEY = "items";

    private final Context context;
    private final Gson gson = new Gson();

    private StorageManager(Context context) {
        // Only the application context is kept, so no Activity is held.
        this.context = context.getApplicationContext();
    }

    /** Cheap to make: the preference files themselves are shared by the platform. */
    public static StorageManager getInstance(Context context) {
        return new StorageManager(context);
    }

    private SharedPreferences file(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The name of the user's own copy of a file. */
    public String getUserKey(String key, User user) {
        // A user with id 42 and the key "items" gives "items_42".
        return key + "_" + user.getId();
    }

    public int getInt(String file, String key) {
        // A missing key reads as 0.
        return file(file).getInt(key, 0);
    }

    public String getString(String file, String key) {
        // A missing key reads as null.
        return file(file).getString(key, null);
    }

    public void put(String file, String key, int value) {
        // apply() changes the values in memory at once and writes them to disk later.
        file(file).edit().putInt(key, value).apply();
    }

    public void put(String file, String key, long value) {
        file(file).edit().putLong(key, value).apply();
    }

    public void put(String file, String key, String value) {
        file(file).edit().putString(key, value).apply();
    }

    /** The stored entries as they were stored (read as JSON elements, so an id 11 stays 11, not 11.0). */
    public List getSyncEntries() {
        String entries = getString(SYNC_STORAGE_KEY, SYNC_ENTRIES_KEY);
        // With nothing stored, a new empty list is returned.
        return entries == null ? new ArrayList() : gson.fromJson(entries, new TypeToken<List<JsonElement>>() { }.getType());
    }

    /** The signed-in user's internal key, or null before a user is saved. */
    public String getInternalKey() {
        String user = getString(USER_STORAGE_KEY, USER_STORAGE_KEY);
        // The stored user is parsed again on each call.
        return user == null ? null : gson.fromJson(user, User.class).getUserInternalKey();
    }

    /** Keeps the user as the signed-in one; the callback may be null. */
    public void saveUser(User user, DatabaseCallback callback) {
        // Replaces any user stored before.
        put(USER_STORAGE_KEY, USER_STORAGE_KEY, gson.toJson(user));
        if (callback != null) {
            // Called right after apply(), before the disk write is done.
            callback.onSuccess();
        }
    }

    public void saveItem(User user, NewsItem item) {
        // Stored under the item's runtime class: FeedEntry 7 of user 42 goes to key "FeedEntry_7"
        // in file "items_42".
        put(getUserKey(ITEMS_STORAGE_KEY, user), itemKey(item.getClass(), item.getId()), gson.toJson(item));
    }

    /** The user's item of this kind and id, or null when it was never saved. */
    public <T extends NewsItem> T getItem(User user, Class<T> kind, int id) {
        String item = getString(getUserKey(ITEMS_STORAGE_KEY, user), itemKey(kind, id));
        // kind must be the class the item was saved as, or the key does not match.
        return item == null ? null : gson.fromJson(item, kind);
    }

    private static String itemKey(Class<?> kind, int id) {
        // Only the simple name is used, so two classes with one simple name in different packages
        // share keys.
        return kind.getSimpleName() + "_" + id;
    }
}
