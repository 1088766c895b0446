/*
 * Declares the single injection point for the class picker fragment; an implementation fills that
 * fragment's injected members.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.studentClasses.di;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.studentClasses.ChooseClassesFragment;

/**
 * Injects the class picker.
 */
public interface StudentClassesComponent {
    void inject(ChooseClassesFragment fragment);
}
