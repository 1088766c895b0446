/*
 * Gives the feed provider URIs and the SQL fragments for a feed query. The query joins feed to the
 * feedStudent link table, so items can be filtered for one student.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.database.contract.feed;

import android.net.Uri;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.database.contract.BaseContract;

public class FeedContract extends BaseContract {
    public static final Uri BASE_URI = Uri.parse("content://br.com.eem.colegiosaberjundiai.feedprovider");
    public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE_URI, "feed");
    public static final Uri CONTENT_ID_URI = Uri.withAppendedPath(BASE_URI, "feed_id");
    public static String SORT_ORDER = "DATETIME(data) DESC";
    /**
     * Each column is prefixed with feed., so it is read from the feed table even though the query
     * also joins feedStudent.
     */
    public static String[] PROJECTION = {"feed._id", "feed.isUnread", "feed.unread", "feed.idAluno", "feed.sumario", "feed.corpoMensagem", "feed.data", "feed.tipo", "feed.remetente", "feed.possiveisRespostas", "feed.temAnexo", "feed.idEvento", "feed.openImagemUrl", "feed.dataAlteracao", "feed.todosUsuarios"};
    /**
     * Expands to " ( tipo > 0 ) ", which keeps only rows with a positive type.
     */
    public static String TYPE_SELECTION = String.format(" ( %s > 0 ) ", "tipo");
    public static String STUDENT_SELECTION = String.format(" (%s = ? OR %s = 1) ", "FEED_ID_STUDENT", "todosUsuarios");
    /**
     * The LEFT JOIN keeps feed rows that have no feedStudent link; their FEED_ID_STUDENT is null.
     * An item linked to several students gives one joined row per link.
     */
    public static String JOINED_TABLES = String.format(" %s LEFT JOIN %s ON (%s.%s = %s.%s) ", "feed", "feedStudent", "feed", "_id", "feedStudent", "FEED_ID");
}
