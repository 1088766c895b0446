/*
 * Backs both receiver pickers with one list: loadReceivers fetches the classes when no class id
 * was given, else the students of that class, and keeps them in receivers. The shown list is the
 * filtered view that every index-based method reads, and applyFilter rebuilds it after each load
 * and each filter change. The selection flags live on the Receiver objects themselves, so they
 * survive filtering. When a callback is set, it hears about loads, filter changes and single
 * selections.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.interactors.messages.send.receivers.classes;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.gson.Gson;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.interactors.messages.send.receivers.details.DetailsInteractorContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.interactors.sendMessages.receivers.addReceivers.receiver.ReceiverInteractorContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.api.ApiService;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.postMessage.Receiver;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the user's classes, or the students of one class when a class id is given, and keeps the
 * selection made in the picker.
 */
public class ReceiverInteractorImpl implements ClassesInteractorContract.ReceiverInteractor, DetailsInteractorContract.ReceiverDetailsInteractor {
    private final ApiService service;
    private final User user;
    private final String classId;
    /**
     * This is the full loaded list, and the selection is read from it, so receivers hidden by the
     * filter still count when saving.
     */
    private final List<Receiver> receivers = new ArrayList<>();
    private final List<Receiver> shown = new ArrayList<>();
    private ReceiverInteractorContract.Callback callback;
    private String filter = "";
    /**
     * Sets the direction of the next toggleAll; toggleReceiver clears it, so the next toggleAll
     * selects again.
     */
    private boolean allSelected;

    public ReceiverInteractorImpl(ApiService service, User user) {
        this(service, user, null);
    }

    public ReceiverInteractorImpl(ApiService service, User user, String classId) {
        this.service = service;
        this.user = user;
        this.classId = classId;
    }

    @Override
    public int getReceiversCount() {
        return shown.size();
    }

    @Override
    public void loadReceivers() {
        // The request runs on the io thread and the results arrive on the main thread;
        // singleElement takes only the first list emitted.
        Observable<List<Receiver>> source = classId == null
                ? service.getClasses(user.getToken()) : service.getStudents(user.getToken(), classId);
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).singleElement()
                .subscribeWith(new DisposableMaybeObserver<List<Receiver>>() {
                    @Override
                    public void onSuccess(List<Receiver> list) {
                        receivers.clear();
                        receivers.addAll(list);
                        // The filter is reapplied so the current search text still holds for the
                        // newly loaded list.
                        applyFilter();
                        if (callback != null) {
                            callback.refresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            // Throwables that are not Exceptions are wrapped, since the callback
                            // takes an Exception.
                            callback.showException(e instanceof Exception ? (Exception) e : new Exception(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public Receiver getReceiver(int index) {
        return shown.get(index);
    }

    /** Shows the receivers whose name holds the text, in any case. */
    @Override
    public void filter(CharSequence text) {
        // Both sides are lower-cased with Locale.ROOT, so the name "Ana" matches the filter "AN"
        // whatever the phone's locale; null text clears the filter.
        filter = text == null ? "" : text.toString().toLowerCase(Locale.ROOT);
        applyFilter();
        if (callback != null) {
            callback.onChanged();
        }
    }

    private void applyFilter() {
        shown.clear();
        for (Receiver receiver : receivers) {
            // Receivers without a name are never shown, even with an empty filter.
            if (receiver.name != null && receiver.name.toLowerCase(Locale.ROOT).contains(filter)) {
                shown.add(receiver);
            }
        }
    }

    @Override
    public void setCallback(ReceiverInteractorContract.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void selectReceiver(int index) {
        // Clears every loaded receiver, hidden ones included, so after the call exactly one
        // receiver is selected.
        for (Receiver receiver : receivers) {
            receiver.selected = false;
        }
        shown.get(index).selected = true;
        if (callback != null) {
            callback.onRefresh();
        }
    }

    /** Selects every receiver shown, or clears them when the last toggle selected them all. */
    @Override
    public void toggleAll() {
        // For example, the first call selects all shown receivers and sets the flag; the second
        // call clears them. Only shown receivers change, and hidden ones keep their flags.
        allSelected = !allSelected;
        for (Receiver receiver : shown) {
            receiver.selected = allSelected;
        }
    }

    @Override
    public void toggleReceiver(int index) {
        Receiver receiver = shown.get(index);
        receiver.selected = !receiver.selected;
        allSelected = false;
    }

    @Override
    public Single<String> getSelectedReceiversData() {
        List<Receiver> selected = new ArrayList<>();
        for (Receiver receiver : receivers) {
            if (receiver.selected) {
                selected.add(receiver);
            }
        }
        // Gson writes the selected receivers as one JSON array, in load order.
        return selected.isEmpty() ? null : Single.just(new Gson().toJson(selected));
    }
}
