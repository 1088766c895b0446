/*
 * Reads the whole content at a Uri into memory, derives a random storage key, reports the key on
 * keyCallback, and then POSTs the bytes through OkHttp with the key as a query parameter. The HTTP
 * answer arrives on an OkHttp worker thread, is parsed with Gson there, and is posted to the main
 * looper before uploadCallback sees it. Only the latest call is kept, and cancel() acts on that
 * one. A read failure reports to keyCallback alone, and no request is made.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.ResponseCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.interfaces.IFileUploader;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.upload.ImageUploadResponse;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Uploads a file's content to the API's file store under a new key (pictures under "imagens/",
 * other files under "arquivos/"). The key is reported once the file has been read; the upload's
 * answer comes back on the main thread. A cancelled upload reports nothing.
 */
public class FileUploader implements IFileUploader {
    private static final String UPLOAD_URL = "https://api.school-app.example/api/Arquivo/Upload";

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Handler bound to the main looper, so both upload callbacks run on the UI thread.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    /**
     * Overwritten by each upload, so cancel() reaches only the most recent one.
     */
    private Call call;

    @Override
    public void upload(Context context, Uri uri, boolean isImage, ResponseCallback<String> keyCallback, final ResponseCallback<ImageUploadResponse> uploadCallback) {
        ContentResolver resolver = context.getContentResolver();
        byte[] content;
        // If openInputStream returns null, in.read throws NullPointerException; the
        // RuntimeException branch catches it and reports it to keyCallback.
        try (InputStream in = resolver.openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the stream in 8 KiB chunks until read returns -1, holding the whole file in
            // memory for the request body.
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            content = out.toByteArray();
        } catch (IOException | RuntimeException e) {
            keyCallback.onError(e);
            return;
        }
        String name = uri.getLastPathSegment();
        // Takes the text from the last dot only when the dot is not the first character:
        // "photo.jpg" gives ".jpg", while ".hidden" and "file" give "".
        String extension = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : "";
        // An image named "photo.jpg" gets a key of the form "imagens/<random UUID>.jpg".
        String key = (isImage ? "imagens/" : "arquivos/") + UUID.randomUUID() + extension;
        // The key is reported on the caller's thread before the request starts, so the caller has
        // it even if the upload later fails.
        keyCallback.onSuccess(key);

        // When the resolver knows no type, the body is sent as application/octet-stream.
        String type = resolver.getType(uri);
        Request request = new Request.Builder()
                .url(HttpUrl.get(UPLOAD_URL).newBuilder().addQueryParameter("key", key).build())
                .post(RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), content))
                .build();
        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure caused by cancel() is dropped, so a cancelled upload reports nothing.
                if (!call.isCanceled()) {
                    mainThread.post(() -> uploadCallback.onError(e));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response body on every path, including the early
                // return.
                try (ResponseBody body = response.body()) {
                    String text = body.string();
                    if (!response.isSuccessful()) {
                        // A non-2xx answer goes through onFailure, so it gets the same cancel
                        // check and main-thread posting; the message carries the status and body,
                        // e.g. "HTTP 500: ...".
                        onFailure(call, new IOException("HTTP " + response.code() + ": " + text));
                        return;
                    }
                    ImageUploadResponse uploaded = new Gson().fromJson(text, ImageUploadResponse.class);
                    mainThread.post(() -> uploadCallback.onSuccess(uploaded));
                }
            }
        });
    }

    @Override
    public void cancel() {
        if (call != null) {
            // Does nothing before the first upload, when call is still null.
            call.cancel();
        }
    }
}
