/*
 * Declares the single injection point for the student picker fragment; DaggerStudentsComponent
 * implements it.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.students.di;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.students.ChooseStudentFragment;

/**
 * Injects the student picker.
 */
public interface StudentsComponent {
    void inject(ChooseStudentFragment fragment);
}
