package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news.NewsItem;

import java.util.Date;

/**
 * An item in one of the user's pendency lists: the message or event, its date and its status on
 * the server (e.g. PENDENTE, EXCLUIDA, FINALIZADA).
 */
public class Pendency {
    /** Server time of the last pendency list read (see PendencyParser). */
    private static Date lastUpdate;

    private NewsItem item;
    private Date date;
    private String status;

    /**
     * Null until a list with a timestamp has been read.
     */
    public static Date getLastUpdate() {
        return lastUpdate;
    }

    /**
     * The value is static and shared by every list and user, so whichever list read came last
     * wins.
     */
    public static void setLastUpdate(Date lastUpdate) {
        Pendency.lastUpdate = lastUpdate;
    }

    public NewsItem getItem() {
        return item;
    }

    public void setItem(NewsItem item) {
        this.item = item;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /** Takes the other's item, and its date and status where it has them. */
    public void update(Pendency other) {
        // The item is always replaced, even by null. Date and status change only when the other
        // has them, so a partial update keeps the known values.
        item = other.item;
        if (other.date != null) {
            date = other.date;
        }
        if (other.status != null) {
            status = other.status;
        }
    }
}
