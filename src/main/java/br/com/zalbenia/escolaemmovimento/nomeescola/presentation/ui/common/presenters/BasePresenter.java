package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters;

/**
 * A screen's presenter: it talks to the view only while one is attached.
 */
public interface BasePresenter<V> {
    void attachView(V view);

    /**
     * After detachView the presenter must not reach the view.
     */
    void detachView();
}
