/*
 * Holds the translations given at construction and hands them to a new ReceiverTypePresenter on
 * each providePresenter call. Any single-instance scoping has to come from the caller.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiverType.factory;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.Translations;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiverType.ChooseReceiverTypeContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiverType.ReceiverTypePresenter;

/**
 * Provides the receiver type presenter for the school's translations.
 */
public final class ReceiverTypeModule {
    private final Translations translations;

    public ReceiverTypeModule(Translations translations) {
        this.translations = translations;
    }

    /**
     * Nothing is cached here: two calls give two presenters.
     */
    public ChooseReceiverTypeContract.ChooseReceiverTypePresenter providePresenter() {
        return new ReceiverTypePresenter(translations);
    }
}
