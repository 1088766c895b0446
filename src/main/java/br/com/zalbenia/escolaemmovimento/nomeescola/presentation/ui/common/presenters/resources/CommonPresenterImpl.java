/*
 * Chooses one of two GET endpoints each time loadResources runs, makes the request on the io
 * scheduler and hands its single result or error to the view on the main thread. The callbacks
 * read the view field when they fire, not when the request starts, so a later attachView decides
 * who hears the answer. setAppContainer must come before loadResources for its value to reach the
 * pre-login query.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.resources;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.error.ApiErrorParser;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.LoginResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Loads the school's resources from the API and hands them to the attached view; a result that
 * comes back while no view is attached is dropped.
 */
public class CommonPresenterImpl implements ResourcesContract.CommonPresenter {

    /**
     * Retrofit builds the implementation of this interface from its annotations; the token goes
     * out as the Authorization header, the flag as the appContainer query parameter.
     */
    interface Api {
        @GET("api/Login/Permissoes")
        Observable<LoginResult> loginPermissions(@Query("appContainer") boolean appContainer);

        @GET("api/Recursos")
        Observable<LoginResult> resources(@Header("Authorization") String token);
    }

    private final Retrofit retrofit;
    /**
     * Read by the callbacks when a response arrives; setting it to null silences any request still
     * running.
     */
    private ResourcesContract.CommonView view;
    /**
     * Defaults to false until setAppContainer is called; it is read only on the pre-login path.
     */
    private boolean appContainer;

    public CommonPresenterImpl(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    public void attachView(ResourcesContract.CommonView view) {
        this.view = view;
    }

    @Override
    public void setAppContainer(boolean appContainer) {
        this.appContainer = appContainer;
    }

    @Override
    public void loadResources(User user, boolean preLogin) {
        // A new proxy is created on each call; nothing is cached between loads.
        Api api = retrofit.create(Api.class);
        // A null user also takes the pre-login path, so getToken is never called on null; for
        // example preLogin false with user null still calls loginPermissions.
        Observable<LoginResult> request = preLogin || user == null
                ? api.loginPermissions(appContainer)
                : api.resources(user.getToken());

        // singleElement turns the Observable into a Maybe: one item goes to onSuccess, no item to
        // onComplete, and more than one item to onError as an IllegalArgumentException.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .singleElement()
                .subscribeWith(new DisposableMaybeObserver<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult resources) {
                        if (view != null) {
                            view.onResourcesLoaded(resources);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // The view is handed an empty LoginResult along with the parsed error,
                            // so it never receives a null result.
                            view.showError(ApiErrorParser.parse(e), new LoginResult());
                        }
                    }

                    // A response that ends with no item reaches neither view method.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
