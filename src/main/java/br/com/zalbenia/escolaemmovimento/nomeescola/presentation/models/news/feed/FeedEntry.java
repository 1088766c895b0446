package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news.feed;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news.NewsItem;

/**
 * A message of the user's feed. Only approved messages are shown to families.
 */
public class FeedEntry extends NewsItem {
    /**
     * False unless set, so a newly built entry counts as not approved.
     */
    public boolean approved;

    public FeedEntry() {
    }

    public FeedEntry(int id) {
        super(id);
    }

    public boolean isApproved() {
        return approved;
    }
}
