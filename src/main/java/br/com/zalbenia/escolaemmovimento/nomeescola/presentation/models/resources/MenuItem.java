package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources;

/**
 * An entry of the app's menu: the name a screen opened from it shows as its title.
 */
public class MenuItem {
    public String name;

    public MenuItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
