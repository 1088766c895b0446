/*
 * Declares the link table between feed items and students, along with its provider URIs.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.database.contract.feed;

import android.net.Uri;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.database.contract.BaseContract;

public class FeedStudentContract extends BaseContract {
    public static final Uri BASE_URI = Uri.parse("content://br.com.eem.colegiosaberjundiai.feedStudentProvider");
    public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE_URI, "feedStudent");
    public static final Uri CONTENT_ID_URI = Uri.withAppendedPath(BASE_URI, "feedStudent_id");
    /**
     * The composite primary key stops the same feed/student pair from being stored twice. IF NOT
     * EXISTS lets the statement run again safely on an existing database.
     */
    public static final String CREATE_TABLE = (" CREATE TABLE IF NOT EXISTS feedStudent ( FEED_ID integer, FEED_ID_STUDENT integer, " + String.format(" PRIMARY KEY (%s, %s));", "FEED_ID", "FEED_ID_STUDENT"));
}
