/*
 * Defines the message store: the provider URI for mensagens, and the columns read back. Results
 * come oldest first, so a conversation reads top to bottom. It also holds the SQL that creates and
 * drops the mensagens table.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.database.contract;

import android.net.Uri;

public class MessagesContract extends BaseContract {
    public static final Uri BASE_URI = Uri.parse("content://br.com.eem.colegiosaberjundiai.talkprovider");
    /**
     * Assigned in the static block below, which runs after BASE_URI is set, because Java runs
     * static initializers in the order they appear in the source.
     */
    public static final Uri CONTENT_URI;
    public static String SORT_ORDER = "datetime(data) ASC";
    public static String[] PROJECTION = {"_id", "corpo", "data", "dataEnvio", "enviadaPeloUsuarioAutenticado", "idConversa", "idUsuarioRemetente", "nomeRemetente", "openUrlFoto", "status", "statusMensagemString", "mensagemSistema", "naoLidas"};
    /**
     * Each message points at its conversation through idConversa. SQLite checks this foreign key
     * only when foreign key support is turned on for the connection.
     */
    public static String CREATE_TABLE = "CREATE TABLE mensagens ( _id integer PRIMARY KEY, email_user text, mensagens text, corpo text, data text, dataEnvio text, enviadaPeloUsuarioAutenticado integer, idConversa integer, idUsuarioRemetente integer, nomeRemetente text, openUrlFoto text, status integer, statusMensagemString text, mensagemSistema integer, naoLidas integer,  FOREIGN KEY( idConversa ) REFERENCES conversas( _id )  ); ";
    /**
     * IF EXISTS lets this run even on a database where the table was never created.
     */
    public static String DROP_TABLE = "DROP TABLE IF EXISTS mensagens";

    static {
        CONTENT_URI = Uri.withAppendedPath(BASE_URI, "mensagens");
    }
}
