package br.com.zalbenia.escolaemmovimento.nomeescola.data.database.realm.migration;

import io.realm.Realm;
import io.realm.RealmMigration;

/**
 * Upgrades the app's Realm database to the schema version set at start-up. The app's models are
 * at their first kept version, so there is no step to run yet; each later schema change adds its
 * step here.
 */
public class DatabaseMigration implements RealmMigration {
    /**
     * Empty on purpose: raising the schema version without adding a step here changes no stored
     * data.
     */
    @Override
    public void migrate(Realm realm, long oldVersion, long newVersion) {
    }
}
