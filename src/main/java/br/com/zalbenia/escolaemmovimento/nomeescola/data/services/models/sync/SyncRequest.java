package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.sync;

import java.util.List;

/**
 * The sync entries kept on the phone, the internal key of the user they belong to and whether the
 * server should drop the entries it already holds for that key.
 */
public class SyncRequest {
    /**
     * The raw List leaves the element type unchecked.
     */
    public List entries;
    public String internalKey;
    /**
     * Boxed, so null leaves the choice unset.
     */
    public Boolean deleteEntries;

    public SyncRequest(List entries, String internalKey, Boolean deleteEntries) {
        this.entries = entries;
        this.internalKey = internalKey;
        this.deleteEntries = deleteEntries;
    }
}
