package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.api;

import java.util.List;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.postMessage.Receiver;

import io.reactivex.Observable;

/**
 * The school API calls of the message screens; the token is the signed-in user's.
 */
public interface ApiService {
    /**
     * ApiServiceImpl sends the token unchanged as the Authorization header, so it must carry any
     * scheme prefix itself.
     */
    Observable<List<Receiver>> getClasses(String token);

    Observable<List<Receiver>> getStudents(String token, String classId);
}
