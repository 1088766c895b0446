package br.com.zalbenia.escolaemmovimento.nomeescola.data.interactors.messages.send.receivers.classes;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.interactors.sendMessages.receivers.addReceivers.receiver.ReceiverInteractorContract;

/**
 * The receiver interactor as the class picker's module provides it.
 */
public interface ClassesInteractorContract {
    /**
     * Adds nothing: it gives the same interactor its own type for the class picker's module.
     */
    interface ReceiverInteractor extends ReceiverInteractorContract.Interactor {
    }
}
