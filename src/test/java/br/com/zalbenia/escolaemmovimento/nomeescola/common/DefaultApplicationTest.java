/*
 * Checks what application start-up leaves in place under Robolectric: the global ViewPump with the
 * font interceptor first, a component that hands out Retrofit, notifications switched on in
 * default preferences, and a default Realm configuration using DatabaseMigration at schema version
 * 19.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.database.realm.migration.DatabaseMigration;

import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.realm.Realm;
import io.realm.RealmConfiguration;

@RunWith(RobolectricTestRunner.class)
public class DefaultApplicationTest {

    @Test
    public void onCreateInjectsTheComponentAndSetsUpFontsPreferencesAndDatabase() {
        DefaultApplication app = (DefaultApplication) RuntimeEnvironment.getApplication();

        assertSame(app.viewPump, ViewPump.get());
        // Index 0 means the font interceptor must stay first in the chain.
        assertTrue(app.viewPump.interceptors().get(0) instanceof CalligraphyInterceptor);
        assertNotNull(app.getAppComponent().retrofit());
        // With false as the default, this passes only if start-up wrote true, not merely because
        // the key is absent.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("notifications_enabled", false));
        RealmConfiguration realm = Realm.getDefaultConfiguration();
        assertTrue(realm.getMigration() instanceof DatabaseMigration);
        // Changing the Realm schema version at start-up means changing this number too.
        assertEquals(19L, realm.getSchemaVersion());
    }
}
