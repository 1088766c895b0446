/*
 * Declares the single injection point for the receiver type fragment; its implementation fills
 * that fragment's injected members.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiverType.factory;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiverType.ChooseReceiverTypeFragment;

/**
 * Injects the receiver type screen.
 */
public interface ReceiverTypeComponent {
    void inject(ChooseReceiverTypeFragment fragment);
}
