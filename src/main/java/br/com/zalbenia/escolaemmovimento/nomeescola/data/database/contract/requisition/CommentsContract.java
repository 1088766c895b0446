/*
 * Gives the URI and query settings for request comments. Rows sort oldest first by dataCriacao.
 * The projection includes idRequisition and idUser, linking each comment to its request and
 * author.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.database.contract.requisition;

import android.net.Uri;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.database.contract.BaseContract;

public class CommentsContract extends BaseContract {
    public static final Uri BASE_URI = Uri.parse("content://br.com.eem.colegiosaberjundiai.requisitioncommentsprovider");
    public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE_URI, "comentarios");
    public static String SORT_ORDER = "DATETIME(dataCriacao) ASC";
    public static String[] PROJECTION = {"_id", "texto", "tipo", "usuarioCriouComentario", "idRequisition", "dataCriacao", "idUser", "urlAnexo", "nome", "openFotoUsuario"};
}
