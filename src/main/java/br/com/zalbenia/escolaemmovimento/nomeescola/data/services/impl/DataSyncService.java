/*
 * Sends the locally stored sync entries and internal key to a Retrofit sync endpoint and reports
 * the outcome through a ResponseCallback. sendSyncRequest builds the request from StorageManager
 * and runs the call on the IO scheduler. The result is delivered on the Android main thread.
 * Success goes through the inherited handleResponse, and failures are wrapped in an Exception. The
 * caller owns the returned Disposable and must dispose it to stop delivery.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.ResponseCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.managers.StorageManager;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.interfaces.IDataSyncService;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.sync.SyncRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.sync.SyncResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Retrofit;

@SuppressWarnings("unused")
public class DataSyncService extends BaseService implements IDataSyncService {

    private final StorageManager storage;
    private final Retrofit retrofit;

    public DataSyncService(StorageManager storage, Retrofit retrofit) {
        this.storage = storage;
        this.retrofit = retrofit;
    }

    @Override
    public Disposable sendSyncRequest(Boolean deleteEntries, final ResponseCallback<SyncResponse> callback) {

        // Entries and key are read once, when the method is called, so entries stored later are
        // not part of this request.
        final List entries = storage.getSyncEntries();
        final String internalKey = storage.getInternalKey();
        Observable<SyncResponse> requestData = retrofit
                .create(IDataSyncService.Api.class)
                .sync(new SyncRequest(entries, internalKey, deleteEntries));

        DisposableMaybeObserver<SyncResponse> observer = new DisposableMaybeObserver<SyncResponse>() {
            @Override
            public void onSuccess(final SyncResponse syncResponse) {
                DataSyncService.this.handleResponse(syncResponse, callback);
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(new Exception(e));
            }

            // An empty response stream ends here, and the callback is never called.
            @Override
            public void onComplete() {

            }
        };

        // singleElement turns the stream into a Maybe; if the stream emits more than one item,
        // RxJava signals an error, which reaches onError.
        return requestData
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .singleElement()
                .subscribeWith(observer);
    }
}
