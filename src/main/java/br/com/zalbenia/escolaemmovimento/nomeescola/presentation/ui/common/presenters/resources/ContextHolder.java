package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.resources;

import android.content.Context;

/**
 * Dagger module that hands a screen's presenters the context of the activity that builds them.
 */
public class ContextHolder {
    /**
     * The context is kept for the holder's whole life, so it lives as long as whatever holds the
     * holder.
     */
    private final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public Context provideContext() {
        return context;
    }
}
