/*
 * Keeps one list that the adapter reads by count and position, and refills that same list on each
 * successful load so those reads stay valid. loadPermissions needs an attached view and the user's
 * token; its subscription goes into the CompositeDisposable so detachView can cancel it before the
 * view field is cleared. A failed load leaves the previous list in place and bases the empty state
 * on it.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.permissions.list;

import java.util.ArrayList;
import java.util.List;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.error.ApiErrorParser;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.gpsTracker.GpsUserPermission;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * Loads the signed-in user's GPS permissions from the API and keeps the list the adapter shows;
 * a load still running when the view detaches is dropped.
 */
public class PermissionsPresenter implements PermissionsContract.Presenter {

    interface Api {
        @GET("api/GPS/Autorizacoes")
        Observable<List<GpsUserPermission>> permissions(@Header("Authorization") String token);
    }

    private final Retrofit retrofit;
    private final User user;
    /**
     * Never replaced, only cleared and refilled, so count and position reads always go to this
     * instance.
     */
    private final List<GpsUserPermission> permissions = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private PermissionsContract.View view;

    public PermissionsPresenter(Retrofit retrofit, User user) {
        this.retrofit = retrofit;
        this.user = user;
    }

    @Override
    public void attachView(PermissionsContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // clear disposes the running load but leaves the container usable, so a load after the
        // next attachView is still tracked; dispose would cancel every later add at once.
        disposables.clear();
        view = null;
    }

    @Override
    public int getPermissionsCount() {
        return permissions.size();
    }

    @Override
    public GpsUserPermission getPermission(int position) {
        // Positions follow the last successful load; one outside 0 to count minus 1 throws
        // IndexOutOfBoundsException.
        return permissions.get(position);
    }

    @Override
    public void loadPermissions() {
        // The loading state is shown before the request starts; both callbacks hide it again.
        view.showLoading(true);
        disposables.add(retrofit.create(Api.class).permissions(user.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .singleElement()
                .subscribeWith(new DisposableMaybeObserver<List<GpsUserPermission>>() {
                    @Override
                    public void onSuccess(List<GpsUserPermission> loaded) {
                        // Clear then addAll keeps the same list object while replacing its
                        // contents.
                        permissions.clear();
                        permissions.addAll(loaded);
                        view.showLoading(false);
                        // An empty response, for example zero permissions, makes showNoData(true)
                        // and still calls onDataChanged so old rows disappear.
                        view.showNoData(permissions.isEmpty());
                        view.onDataChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoading(false);
                        // On a first load that fails the list is empty, so the view gets the
                        // no-data state together with the error; after an earlier success the old
                        // rows stay and no-data is false.
                        view.showNoData(permissions.isEmpty());
                        view.showError(ApiErrorParser.parse(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void onPermissionClicked(int position) {
        // The row's permission is looked up in the current list, so the position must come from
        // the same data the adapter showed.
        view.showPermissionDetails(permissions.get(position));
    }
}
