/*
 * Declares the profile picture service. uploadFile reports a ServiceResponse through the callback,
 * and dispose() ends work still running. The nested Retrofit interface posts a
 * ProfileImageRequest, holding the user's id, the file name and the url, to the profile image
 * endpoint.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.interfaces;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.ResponseCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.ServiceResponse;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.profile.ProfileImageRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.searchFiles.FileData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Uploads a picture and makes it the user's profile image.
 */
public interface IFileUploadService {
    /**
     * The result comes only through the callback; the method itself returns nothing.
     */
    void uploadFile(FileData fileData, User user, ResponseCallback<ServiceResponse> callback);

    /**
     * Lets the owning screen end pending calls when it goes away.
     */
    void dispose();

    interface Api {
        /**
         * Relative path; the answer is mapped to ServiceResponse, whose success, code and message
         * fields describe the outcome.
         */
        @POST("api/Usuario/FotoPerfil")
        Observable<ServiceResponse> sendFileData(@Body ProfileImageRequest request);
    }
}
