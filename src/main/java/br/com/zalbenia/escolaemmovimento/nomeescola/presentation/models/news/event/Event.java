/*
 * A calendar event that adds nothing to NewsItem; its id and answer live in the base class.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news.event;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news.NewsItem;

/**
 * An event of the school's calendar.
 */
public class Event extends NewsItem {

    public Event() {
    }

    public Event(int id) {
        super(id);
    }
}
