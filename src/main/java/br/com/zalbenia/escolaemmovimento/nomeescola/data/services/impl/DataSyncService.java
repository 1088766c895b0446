package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.ResponseCallback;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.managers.StorageManager;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.interfaces.IDataSyncService;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.sync.SyncRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.sync.SyncResponse;

import java.util.List;

import retrofit2.Retrofit;

/**
 * Sends locally stored sync entries with the internal key to the server.
 */
@SuppressWarnings("unused")
public class DataSyncService extends BaseService implements IDataSyncService {

    private final StorageManager storage;
    private final Retrofit retrofit;

    public DataSyncService(StorageManager storage, Retrofit retrofit) {
        this.storage = storage;
        this.retrofit = retrofit;
    }

    @Override
    public io.reactivex.disposables.Disposable sendSyncRequest(Boolean deleteEntries, final ResponseCallback<SyncResponse> callback) {

        // Entries are read once when the request is built, so entries added later go in the next
        // sync.
        final List entries = storage.getSyncEntries();
        final String internalKey = storage.getInternalKey();
        io.reactivex.Observable requestData = retrofit
                .create(IDataSyncService.Api.class)
                .sync(new SyncRequest(entries, internalKey, deleteEntries));

        io.reactivex.observers.DisposableMaybeObserver<SyncResponse> observer = new io.reactivex.observers.DisposableMaybeObserver<SyncResponse>() {
            @Override
            public void onSuccess(final SyncResponse syncResponse) {
                DataSyncService.this.handleResponse(syncResponse, callback);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are wrapped in an Exception so the callback has a single error type.
                callback.onError(new Exception(e));
            }

            @Override
            public void onComplete() {

            }
        };

        return (io.reactivex.disposables.Disposable) requestData
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .singleElement()
                .subscribeWith(observer);
    }
}
