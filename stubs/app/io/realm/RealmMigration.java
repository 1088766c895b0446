package io.realm;

/**
 * Stand-in for Realm's migration callback (see Realm): upgrades a database written with an older
 * schema version to the current one.
 */
public interface RealmMigration {
    /**
     * Realm passes a DynamicRealm here, not a Realm.
     */
    void migrate(Realm realm, long oldVersion, long newVersion);
}
