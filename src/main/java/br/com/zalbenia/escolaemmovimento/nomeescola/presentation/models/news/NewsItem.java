package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news;

/**
 * An item of the school's news that the user may answer: a message (FeedEntry) or an event.
 */
public abstract class NewsItem {
    public int id;
    public String answer;

    /**
     * This constructor leaves id at 0 and answer null until a caller sets them.
     */
    protected NewsItem() {
    }

    protected NewsItem(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
