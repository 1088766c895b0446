package br.com.zalbenia.escolaemmovimento.nomeescola.data.database.dao;

/**
 * Told when a write to the phone's database has been done, or why it failed.
 */
public interface DatabaseCallback {
    void onSuccess();

    /**
     * Called in place of onSuccess when the write fails.
     */
    void onError(Throwable e);
}
