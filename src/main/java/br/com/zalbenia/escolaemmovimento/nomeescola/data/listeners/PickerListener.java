package br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners;

/**
 * A picker host that is also told the result of a choice dialog opened with a request code, and
 * when a picker was closed without a pick.
 */
public interface PickerListener extends DialogListener {
    void onResult(int requestCode, int result);

    /**
     * requestCode tells which picker was closed.
     */
    void onDatePickerDismissed(int requestCode);
}
