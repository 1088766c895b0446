/*
 * Holds the content-provider address and query pieces for the conversation list. Callers combine
 * CONTENT_URI with one of the projections and sort orders when querying the conversas path.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.database.contract;

import android.net.Uri;

public class ConversationsContract extends BaseContract {
    public static final Uri BASE_URI = Uri.parse("content://br.com.eem.colegiosaberjundiai.conversationprovider");
    public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE_URI, "conversas");
    public static String SORT_ORDER = "DATETIME(dataUltimaAtividade) DESC";
    /**
     * Rows with a higher isSelected come first, and newest activity comes first inside each group.
     * DATETIME turns the stored text into a uniform date string, so text ordering matches time
     * ordering.
     */
    public static String SELECTED_SORT_ORDER = "isSelected DESC, DATETIME(dataUltimaAtividade) DESC";
    /**
     * Sums the unread counts of every matched conversation into one column, so the query returns a
     * single total row.
     */
    public static String[] UNREAD_COUNT_PROJECTION = {" SUM (totalMensagensNaoLidas)"};
    public static String[] PROJECTION = {"_id", "nome", "nome_complementar", "criador", "idCriador", "ativo", "usuarioPodeInativar", "usuarioPodeAprovarMensagens", "openFotoRepresentativa", "identificador", "tipoConversa", "totalMensagensNaoLidas", "totalMensagensAguardandoAprovacao", "dataUltimaAtividade", "lastMessage", "isSelected", "dadosComplementares", "nameMembers"};
}
