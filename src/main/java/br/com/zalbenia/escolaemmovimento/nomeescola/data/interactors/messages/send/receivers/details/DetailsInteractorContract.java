/*
 * Gives the receiver interactor the name the presenters take; it adds nothing to
 * ReceiverInteractorContract.Interactor, which ReceiverInteractorImpl also implements.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.interactors.messages.send.receivers.details;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.interactors.sendMessages.receivers.addReceivers.receiver.ReceiverInteractorContract;

/**
 * The receiver interactor as the presenters take it.
 */
public interface DetailsInteractorContract {
    interface ReceiverDetailsInteractor extends ReceiverInteractorContract.Interactor {
    }
}
