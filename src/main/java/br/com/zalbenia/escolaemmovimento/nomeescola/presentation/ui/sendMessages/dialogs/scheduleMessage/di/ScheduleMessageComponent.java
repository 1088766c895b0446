/*
 * Declares the single entry point that fills ScheduleMessageFragment's injected fields.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.scheduleMessage.di;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.scheduleMessage.ScheduleMessageFragment;

/**
 * Injects the schedule screen.
 */
public interface ScheduleMessageComponent {
    void inject(ScheduleMessageFragment fragment);
}
