/*
 * Builds the Retrofit proxy for the nested Api interface once, in the constructor, and forwards
 * each ApiService call to it unchanged. The relative paths are resolved against the given
 * Retrofit's base URL, and the token goes out as the Authorization header exactly as passed, with
 * no prefix added.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl;

import java.util.List;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.api.ApiService;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.postMessage.Receiver;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * ApiService over the app's Retrofit client.
 */
public class ApiServiceImpl implements ApiService {
    private final Api api;

    public ApiServiceImpl(Retrofit retrofit) {
        // retrofit.create returns a proxy whose methods issue the requests described by Api's
        // annotations. The Observable is returned unsubscribed, so nothing is sent until a caller
        // subscribes.
        this.api = retrofit.create(Api.class);
    }

    @Override
    public Observable<List<Receiver>> getClasses(String token) {
        return api.getClasses(token);
    }

    @Override
    public Observable<List<Receiver>> getStudents(String token, String classId) {
        return api.getStudents(token, classId);
    }

    /**
     * Package-private, so only this package can see the raw Retrofit declarations.
     */
    interface Api {
        @GET("send-message/classes")
        Observable<List<Receiver>> getClasses(@Header("Authorization") String token);

        @GET("send-message/students")
        Observable<List<Receiver>> getStudents(@Header("Authorization") String token, @Query("classId") String classId);
    }
}
