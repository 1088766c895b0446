package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the modals that carry their own toolbar: the subclass hands over its toolbar and title
 * and calls setupToolbar once its views are bound.
 */
public abstract class BaseToolbarFragment extends DialogFragment {

    public abstract Toolbar getToolbar();

    public String getTitle() {
        return null;
    }

    public void setupToolbar() {
        // getToolbar must not return null here. A null title clears the toolbar's title.
        getToolbar().setTitle(getTitle());
    }
}
