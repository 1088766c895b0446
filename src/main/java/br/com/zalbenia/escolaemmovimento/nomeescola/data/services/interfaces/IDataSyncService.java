/*
 * Declares the sync operation and the Retrofit interface behind it. The operation reports through
 * the callback and returns a Disposable that lets the caller stop it; the interface posts a
 * SyncRequest body and reads a SyncResponse.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.interfaces;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.ResponseCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.sync.SyncRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.sync.SyncResponse;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Sends the sync entries kept on the phone to the server.
 */
public interface IDataSyncService {
    /**
     * deleteEntries is a boxed Boolean, so callers may pass null, as SyncRequest's field of the
     * same name allows.
     */
    Disposable sendSyncRequest(Boolean deleteEntries, ResponseCallback<SyncResponse> callback);

    interface Api {
        /**
         * Relative path, resolved against the base URL of the Retrofit instance that creates this
         * interface.
         */
        @POST("api/Sincronizacao")
        Observable<SyncResponse> sync(@Body SyncRequest request);
    }
}
