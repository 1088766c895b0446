package br.com.zalbenia.escolaemmovimento.nomeescola.constants;

/**
 * Keys under which the pendencies are kept on the phone.
 */
public final class Constants {
    /** Stored list of the items the user has answered. */
    public static final String ANSWERED_ITEMS_KEY = "answeredItems";
    /** Stored list of the items still waiting for the user's answer. */
    public static final String PENDING_ITEMS_KEY = "pendingItems";
    /** Preference file of a user's pendencies (see StorageManager.getUserKey). */
    public static final String PENDENCIES_STORAGE_KEY = "pendencies";
    /**
     * Stored under this key on the phone.
     */
    public static final String PENDENCY_COUNT_KEY = "pendencyCount";
    /** Server time of the last fetch, in milliseconds. */
    public static final String PENDENCIES_UPDATE_KEY = "pendenciesUpdate";

    /**
     * The strings are storage keys: changing one leaves what was stored under the old key unread.
     */
    private Constants() {
    }
}
