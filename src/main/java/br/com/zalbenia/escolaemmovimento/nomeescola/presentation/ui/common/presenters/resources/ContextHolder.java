package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.resources;

import android.content.Context;

/**
 * Module that hands the screen's context to the presenters that need one.
 */
public class ContextHolder {
    private final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public Context provideContext() {
        return context;
    }
}
