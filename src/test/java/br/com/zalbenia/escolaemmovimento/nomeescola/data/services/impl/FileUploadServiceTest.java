/*
 * Drives FileUploadService.uploadFile from start to finish. A file in the cache directory is read
 * and sent to the server. The URL the server returns is then set as the user's image on the
 * server, on the User object and in the stored user data. The service is built by hand from the
 * component's Retrofit and storage plus a FileUploader, so dispose() can be called on it directly.
 * The tests cover the full path, a user without a token, a file that does not exist, and disposal
 * while an upload runs.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import br.com.zalbenia.escolaemmovimento.nomeescola.common.DefaultApplication;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.managers.StorageManager;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.ServiceResponse;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.searchFiles.FileData;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FileUploadServiceTest {
    private ApiServer server;
    private DefaultApplication app;
    private StorageManager storage;
    private FileUploadService service;
    private User ana;

    @Before
    public void setUp() {
        server = ApiServer.start();
        app = (DefaultApplication) RuntimeEnvironment.getApplication();
        storage = StorageManager.getInstance(app);
        // This is a separate instance, so dispose() in one test reaches only this service.
        service = new FileUploadService(app.getAppComponent().retrofit(), app, storage, new FileUploader());
        ana = new User();
        ana.id = 1;
        ana.name = "Ana Souza";
        ana.token = "tok-ana-7f3c";
    }

    /**
     * Writes a short text body under the given name in the cache directory, uploads it with the
     * flag set to true, and waits up to 10 seconds.
     */
    private Answer<ServiceResponse> upload(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), "foto da Ana".getBytes(StandardCharsets.UTF_8));
        Answer<ServiceResponse> answer = new Answer<>();
        service.uploadFile(new FileData(Uri.fromFile(file), true), ana, answer);
        return answer.await();
    }

    @Test
    public void uploadsThePictureThenMakesItTheUsersImage() throws Exception {
        Answer<ServiceResponse> answer = upload("perfil.png");

        assertNull(answer.error);
        JsonObject uploaded = server.data().getAsJsonArray("uploads").get(0).getAsJsonObject();
        String url = uploaded.get("url").getAsString();
        // The server names the stored image with a 36-character hex-and-dash identifier plus the
        // extension of the uploaded file (.png here), so the URL is matched by pattern.
        assertTrue(url, url.matches("https://api.school-app.example/arquivos/imagens/[-0-9a-f]{36}\\.png"));
        assertEquals("foto da Ana", uploaded.get("content").getAsString());
        // The success message ends with the stored file name, which is the URL after its last
        // slash.
        assertEquals("Foto de Ana Souza atualizada: " + url.substring(url.lastIndexOf('/') + 1), answer.value.message);
        assertEquals(url, server.data().getAsJsonArray("users").get(0).getAsJsonObject().get("imageURL").getAsString());
        assertEquals(url, ana.getImageURL());
        // The user JSON kept under the user key must now contain the new URL.
        assertTrue(storage.getString(StorageManager.USER_STORAGE_KEY, StorageManager.USER_STORAGE_KEY).contains(url));
    }

    @Test
    public void withoutATokenThePictureIsNotKeptOnThePhone() throws Exception {
        // Without a token the upload still reports success, but the image is neither set on the
        // user nor stored.
        ana.token = null;

        Answer<ServiceResponse> answer = upload("perfil.jpg");

        assertTrue(answer.value.success);
        assertNull(ana.getImageURL());
        assertNull(storage.getString(StorageManager.USER_STORAGE_KEY, StorageManager.USER_STORAGE_KEY));
    }

    @Test
    public void aFileThatCannotBeReadIsNotUploaded() throws Exception {
        Answer<ServiceResponse> answer = new Answer<>();
        // nada.png is never written, so reading it fails with FileNotFoundException and the server
        // records no upload.
        service.uploadFile(new FileData(Uri.fromFile(new File(app.getCacheDir(), "nada.png")), true), ana, answer);

        assertTrue(answer.await().error instanceof FileNotFoundException);
        assertEquals(0, server.data().getAsJsonArray("uploads").size());
    }

    @Test
    public void disposeCancelsTheUploadInFlight() throws Exception {
        File file = new File(app.getCacheDir(), "grande.png");
        // 64 << 10 is 65,536 zero bytes. dispose() follows at once, before the main looper has
        // run.
        Files.write(file.toPath(), new byte[64 << 10]);
        Answer<ServiceResponse> answer = new Answer<>();

        service.uploadFile(new FileData(Uri.fromFile(file), true), ana, answer);
        service.dispose();

        // await(2_000) is used rather than await(), since no answer is expected: done staying
        // false for two seconds shows that neither listener was called.
        assertFalse(answer.await(2_000).done);
    }
}
