/*
 * Holds the request and the row click listener given at construction and hands them out.
 * providePresenter wraps the request in a new ScheduleMessagePresenter. provideAdapter joins the
 * presenter it is passed with the stored listener, so the caller decides whether the adapter
 * shares the screen's presenter.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.scheduleMessage.di;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.OnItemClickListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.postMessage.NewsToPostRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.scheduleMessage.ScheduleMessageAdapter;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.scheduleMessage.ScheduleMessageContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.scheduleMessage.ScheduleMessagePresenter;

/**
 * Supplies the schedule screen's presenter, for the request being edited, and its list adapter.
 */
public final class ScheduleMessageModule {
    private final NewsToPostRequest request;
    private final OnItemClickListener listener;

    public ScheduleMessageModule(NewsToPostRequest request, OnItemClickListener listener) {
        this.request = request;
        this.listener = listener;
    }

    /**
     * Each call builds a new presenter; nothing here caches it, so keeping a single instance is up
     * to the caller.
     */
    public ScheduleMessageContract.Presenter providePresenter() {
        return new ScheduleMessagePresenter(request);
    }

    public ScheduleMessageAdapter provideAdapter(ScheduleMessageContract.Presenter presenter) {
        return new ScheduleMessageAdapter(presenter, listener);
    }
}
