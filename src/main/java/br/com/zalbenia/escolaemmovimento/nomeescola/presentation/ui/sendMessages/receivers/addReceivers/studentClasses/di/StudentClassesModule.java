/*
 * Holds the per-screen inputs (user, translations, a selectable flag and a click listener) and
 * turns them into the objects of the class-choosing screen. The four provide methods form a chain
 * that the component calls in order: Retrofit to ApiService, ApiService to ReceiverInteractor with
 * the user, interactor to presenter with the flag and translations, and presenter to adapter with
 * the listener. Each method builds a new object on every call.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.studentClasses.di;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.OnItemClickListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.api.ApiService;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl.ApiServiceImpl;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.interactors.messages.send.receivers.classes.ReceiverInteractorImpl;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.interactors.messages.send.receivers.classes.ClassesInteractorContract.ReceiverInteractor;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.interactors.messages.send.receivers.details.DetailsInteractorContract.ReceiverDetailsInteractor;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.Translations;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiver.AddReceiverContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiver.AddReceiverPresenterImpl;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiver.ChooseReceiverAdapter;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class StudentClassesModule {

    private User mUser;
    private Translations translations;
    private final boolean selectable;
    private OnItemClickListener onItemClickListener;

    /**
     * user and onItemClickListener must be non-null and are checked here, so a null one throws at
     * construction. translations is stored unchecked and may be null.
     */
    public StudentClassesModule(User user, Translations translations, boolean selectable, OnItemClickListener onItemClickListener) {
        Intrinsics.checkParameterIsNotNull(user, "mUser");
        Intrinsics.checkParameterIsNotNull(onItemClickListener, "mOnItemClickListener");

        this.mUser = user;
        this.translations = translations;
        this.selectable = selectable;
        this.onItemClickListener = onItemClickListener;
    }

    public final AddReceiverContract.AddReceiverPresenter providePresenter(ReceiverInteractor interactor) {
        Intrinsics.checkParameterIsNotNull(interactor, "interactor");
        // The first two arguments come from selectable: true gives (false, true, false, ...) and
        // false gives (true, false, false, ...). The interactor is cast to
        // ReceiverDetailsInteractor, so the one passed in must implement that type.
        return new AddReceiverPresenterImpl(!selectable,selectable,false,translations, (ReceiverDetailsInteractor) interactor);
    }


    public final ApiService provideService(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        return new ApiServiceImpl(retrofit);
    }

    public final ReceiverInteractor provideInteractor(ApiService service) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        return new ReceiverInteractorImpl(service,mUser);
    }

    public final ChooseReceiverAdapter provideAdapter(AddReceiverContract.AddReceiverPresenter presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        // The adapter's first flag is always false here, whatever selectable is; only the
        // presenter sees that value.
        return new ChooseReceiverAdapter(false, presenter,onItemClickListener);
    }
}
