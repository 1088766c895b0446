/*
 * Declares the four callbacks fired when the first to fourth tracker option rows are picked.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.trackerOptions;

public interface TrackerOptionCallbacks {
  public interface Listener {
    void onFirstOption();

    void onSecondOption();

    void onThirdOption();

    void onFourthOption();
  }
}
