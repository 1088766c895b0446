package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters;

/**
 * Base of the presenters that keep their own view field; detachView is a no-op unless a
 * presenter overrides it.
 */
public abstract class BasePresenter2<V> {
    /**
     * Callers may call this on any presenter. The base holds nothing to release.
     */
    public void detachView() {
    }
}
