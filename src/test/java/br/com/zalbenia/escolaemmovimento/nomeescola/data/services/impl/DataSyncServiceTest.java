/*
 * Drives DataSyncService.sendSyncRequest against the server started for each test, then reads back
 * what the server holds. Each test stores sync entries as a JSON string under the sync storage
 * keys and triggers the request through the app component. It then waits on an Answer for the
 * server's count message. The server keeps entries per user internal key. The tests cover entries
 * sent unchanged, held entries replaced when deleteEntries is true, and the errors for an empty
 * list and for a missing user.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.zalbenia.escolaemmovimento.nomeescola.common.DefaultApplication;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.error.DataParseException;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.managers.StorageManager;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.sync.SyncResponse;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;
import stubs.api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class DataSyncServiceTest {
    private ApiServer server;
    private DefaultApplication app;
    private StorageManager storage;

    @Before
    public void setUp() {
        server = ApiServer.start();
        app = (DefaultApplication) RuntimeEnvironment.getApplication();
        storage = StorageManager.getInstance(app);
    }

    /**
     * Saving the user gives the request a token and the internal key "u-ana", which held() reads
     * back under.
     */
    private void signIn() {
        User ana = new User();
        ana.id = 1;
        ana.token = "tok-ana-7f3c";
        ana.userInternalKey = "u-ana";
        storage.saveUser(ana, null);
    }

    /**
     * The entries reach the service through storage rather than as an argument, so it must read
     * them from these same keys. await() fails the test if nothing answers within 10 seconds.
     */
    private Answer<SyncResponse> sync(String entries, boolean deleteEntries) throws InterruptedException {
        storage.put(StorageManager.SYNC_STORAGE_KEY, StorageManager.SYNC_ENTRIES_KEY, entries);
        Answer<SyncResponse> answer = new Answer<>();
        app.getAppComponent().dataSyncService().sendSyncRequest(deleteEntries, answer);
        return answer.await();
    }

    private JsonArray held() {
        // The server files entries under syncEntries, keyed by the user's internal key.
        return server.data().getAsJsonObject("syncEntries").getAsJsonArray("u-ana");
    }

    @Test
    public void sendsTheStoredEntriesWithTheInternalKey() throws Exception {
        signIn();

        Answer<SyncResponse> answer = sync("[{\"tipo\":\"leitura\",\"id\":11},{\"tipo\":\"leitura\",\"id\":12}]", false);

        assertNull(answer.error);
        assertEquals("2 entradas recebidas, 2 guardadas", answer.value.message);
        // sent as they were stored: an id 11 stays 11
        assertEquals("[{\"tipo\":\"leitura\",\"id\":11},{\"tipo\":\"leitura\",\"id\":12}]", held().toString());
    }

    @Test
    public void deleteEntriesReplacesWhatTheServerHolds() throws Exception {
        signIn();
        sync("[{\"id\":1},{\"id\":2}]", false);

        // Without delete the server appends: 2 held from the first sync plus 3 new gives 5 held.
        assertEquals("3 entradas recebidas, 5 guardadas", sync("[{\"id\":3},{\"id\":4},{\"id\":5}]", false).value.message);
        // With delete the 5 held entries are replaced by the single new one, so 1 is held and it
        // is id 6.
        assertEquals("1 entradas recebidas, 1 guardadas", sync("[{\"id\":6}]", true).value.message);
        assertEquals(6, held().get(0).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void anAnswerNotDoneAndAnHttpErrorReachOnError() throws Exception {
        signIn();
        Answer<SyncResponse> empty = sync("[]", false);
        // An empty array ends in onError with a DataParseException whose code is SEM_ENTRADAS.
        assertEquals("SEM_ENTRADAS", ((DataParseException) empty.error).getErrorCode());

        // no signed-in user: no internal key, which the server rejects
        app.getSharedPreferences(StorageManager.USER_STORAGE_KEY, 0).edit().clear().commit();
        Answer<SyncResponse> unknown = sync("[{\"id\":1}]", false);
        // The HTTP failure arrives wrapped: the HttpException is the reported error's cause, not
        // the error itself.
        assertTrue(unknown.error.getCause() instanceof HttpException);
        assertEquals(401, ((HttpException) unknown.error.getCause()).code());
    }
}
