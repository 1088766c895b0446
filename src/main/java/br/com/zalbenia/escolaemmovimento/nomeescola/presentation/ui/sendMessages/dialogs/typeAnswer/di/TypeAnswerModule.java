/*
 * Keeps the answer type labels, the request being edited and the row click listener, and builds
 * the screen's objects from them. The presenter is built from the labels and the request, and the
 * adapter from a given presenter and the listener.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.typeAnswer.di;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.OnItemClickListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.postMessage.NewsToPostRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.typeAnswer.ConfigTypeAnswerAdapter;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.typeAnswer.TypeAnswerContracts;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.typeAnswer.TypeAnswerPresenter;

/**
 * Supplies the answer type screen's presenter, for the answer types and the request being
 * edited, and its list adapter.
 */
public final class TypeAnswerModule {
    private final String[] typeAnswers;
    private final NewsToPostRequest request;
    private final OnItemClickListener listener;

    public TypeAnswerModule(String[] typeAnswers, NewsToPostRequest request, OnItemClickListener listener) {
        this.typeAnswers = typeAnswers;
        this.request = request;
        this.listener = listener;
    }

    /**
     * Returns a new presenter on each call; TypeAnswerComponent wraps this method in DoubleCheck,
     * so the screen gets a single presenter.
     */
    public TypeAnswerContracts.AnswerTypePresenter providePresenter() {
        return new TypeAnswerPresenter(typeAnswers, request);
    }

    /**
     * The presenter is a parameter so the adapter can share the one the fragment uses.
     */
    public ConfigTypeAnswerAdapter provideAdapter(TypeAnswerContracts.AnswerTypePresenter presenter) {
        return new ConfigTypeAnswerAdapter(presenter, listener);
    }
}
