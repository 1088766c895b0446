package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources;

/**
 * An entry of the app's menu, known by its screen key (e.g. "NEW_PERMISSION"); the key is not
 * shown, the screen opened from it keeps its own title.
 */
public class MenuItem {
    public String key;

    /**
     * The key alone identifies the screen; nothing here checks it against known keys.
     */
    public MenuItem(String key) {
        this.key = key;
    }
}
