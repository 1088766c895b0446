package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.interfaces;

import android.content.Context;
import android.net.Uri;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.ResponseCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.upload.ImageUploadResponse;

/**
 * Sends a file's content to the file server: first the key it is stored under, then the upload's
 * file name and url.
 */
public interface IFileUploader {
    /**
     * In FileUploader, isImage picks the key's folder, and a failure to read the file reaches only
     * keyCallback.
     */
    void upload(Context context, Uri uri, boolean isImage, ResponseCallback<String> keyCallback, ResponseCallback<ImageUploadResponse> uploadCallback);

    /**
     * In FileUploader, a cancelled upload reports to neither callback.
     */
    void cancel();
}
