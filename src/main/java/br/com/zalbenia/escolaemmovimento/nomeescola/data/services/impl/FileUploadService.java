/*
 * Uploads a file in two stages and ends with a single callback. First the IFileUploader sends the
 * file content. On its success, a ProfileImageRequest carrying the user id and the returned file
 * name and URL is posted to a Retrofit endpoint. If that post succeeds and the user has a token,
 * the user's image URL is updated and the user is saved before the inherited handleResponse
 * forwards the result. Errors from either stage go to the same caller callback. dispose stops both
 * the Retrofit subscription, held in the inherited disposables, and the uploader.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl;

import android.content.Context;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.ResponseCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.managers.StorageManager;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.interfaces.IFileUploadService;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.interfaces.IFileUploader;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.ServiceResponse;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.profile.ProfileImageRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.upload.ImageUploadResponse;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.searchFiles.FileData;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.ThemeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class FileUploadService extends BaseService implements IFileUploadService {

    private final IFileUploader fileUploader;
    private final Retrofit retrofit;
    private Context context;
    private StorageManager storage;

    public FileUploadService(Retrofit retrofit, Context context, StorageManager storage, IFileUploader fileUploader) {
        this.retrofit = retrofit;
        this.context = context;
        this.fileUploader = fileUploader;
        this.storage = storage;
    }

    /**
     * Second stage: it runs on the IO scheduler and delivers on the main thread. Its subscription
     * is added to getDisposables so that dispose can stop it.
     */
    private void sendFileData(final ProfileImageRequest fileDataRequest, final User user, final ResponseCallback<ServiceResponse> callback) {
        Observable<ServiceResponse> upload = retrofit.create(IFileUploadService.Api.class)
                .sendFileData(fileDataRequest);

        getDisposables().add(upload.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).singleElement()
                .subscribeWith(new DisposableMaybeObserver<ServiceResponse>() {
            @Override
            public void onSuccess(ServiceResponse response) {
                // The local image URL is stored only for a user with a non-empty token. The user
                // is saved before the callback is notified, so the stored copy already holds the
                // new URL by then.
                if (!ThemeUtils.isNullOrEmpty(user.getToken())) {
                    user.setImageURL(fileDataRequest.getImageUrl());
                    storage.saveUser(user, null);
                }
                FileUploadService.this.handleResponse(response, callback);
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(new Exception(e));

            }

            @Override
            public void onComplete() {
            }
        }));
    }


    @Override
    public void dispose() {
        // The base disposal covers the subscription registered in sendFileData; cancel then stops
        // any file transfer still running in the uploader.
        super.dispose();
        fileUploader.cancel();
    }

    @Override
    public void uploadFile(final FileData fileData, final User user, final ResponseCallback<ServiceResponse> callback) {

        // The key produced by the uploader is ignored; only its errors are forwarded to the
        // caller.
        final ResponseCallback<String> keyCallback = new ResponseCallback<String>() {
            @Override
            public void onSuccess(String key) {

            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        };

        // Chains the first stage to the second: the upload's file name and URL become the
        // ProfileImageRequest for this user.
        final ResponseCallback<ImageUploadResponse> imageServerUploadCallback = new ResponseCallback<ImageUploadResponse>() {
            @Override
            public void onSuccess(ImageUploadResponse response) {
                sendFileData(new ProfileImageRequest(user.getId(), response.fileName, response.url), user, callback);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        };

        // The uploader receives the file URI and whether it is an image; its results arrive only
        // through the two callbacks above.
        fileUploader.upload(
                context,
                fileData.getUri(),
                fileData.isImage(),
                keyCallback,
                imageServerUploadCallback
        );
    }
}
