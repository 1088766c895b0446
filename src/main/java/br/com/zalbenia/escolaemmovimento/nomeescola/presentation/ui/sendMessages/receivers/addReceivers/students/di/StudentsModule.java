/*
 * Holds the user, the translations, the class id and the row click listener for one student
 * picker, and turns them into its objects. These are a service over the given Retrofit, an
 * interactor for the user and class id, a presenter over that interactor, and an adapter bound to
 * the listener. Each method builds a new object; DaggerStudentsComponent calls each one once.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.students.di;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.interactors.messages.send.receivers.classes.ReceiverInteractorImpl;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.interactors.sendMessages.receivers.addReceivers.receiver.ReceiverInteractorContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.OnItemClickListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.api.ApiService;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl.ApiServiceImpl;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.Translations;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiver.AddReceiverContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiver.AddReceiverPresenterImpl;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiver.ChooseReceiverAdapter;

import retrofit2.Retrofit;

/**
 * Supplies the objects of the student picker for one class: the students are loaded for the
 * class id, and several of them (or all) can be selected.
 */
public final class StudentsModule {
    private final User user;
    private final Translations translations;
    private final String teamId;
    private final OnItemClickListener onItemClickListener;

    public StudentsModule(User user, Translations translations, String teamId, OnItemClickListener onItemClickListener) {
        this.user = user;
        this.translations = translations;
        this.teamId = teamId;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each call wraps the given Retrofit in a new ApiServiceImpl.
     */
    public ApiService provideService(Retrofit retrofit) {
        return new ApiServiceImpl(retrofit);
    }

    public ReceiverInteractorContract.Interactor provideInteractor(ApiService service) {
        // The class id and the user are handed on only here; the presenter and the adapter see
        // them only through this interactor.
        return new ReceiverInteractorImpl(service, user, teamId);
    }

    /** With select-all and toggling rows, not read-only and not opening details. */
    public AddReceiverContract.AddReceiverPresenter providePresenter(ReceiverInteractorContract.Interactor interactor) {
        // The translations reach the presenter directly, not through the interactor.
        return new AddReceiverPresenterImpl(true, false, false, translations, interactor);
    }

    public ChooseReceiverAdapter provideAdapter(AddReceiverContract.AddReceiverPresenter presenter) {
        // Starts with select-all unchecked; the adapter draws its rows from the presenter passed
        // in.
        return new ChooseReceiverAdapter(false, presenter, onItemClickListener);
    }
}
