/*
 * Describes how the request list is queried. The solicitacoes table is joined to channel,
 * requester, attendant, client and class tables. Joined names and photos come back under aliases,
 * and selections filter by search text, id, archive flag and status.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.database.contract.requisition;

import android.net.Uri;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.database.contract.BaseContract;

public class RequisitionContract extends BaseContract {
    public static final Uri BASE_URI = Uri.parse("content://br.com.eem.colegiosaberjundiai.requisitionprovider");
    public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE_URI, "solicitacoes");
    /**
     * Adds up naoVisualizado over the matched requests, so the query returns one row with the
     * unseen total.
     */
    public static String[] UNREAD_COUNT_PROJECTION = {" SUM (naoVisualizado)  "};
    public static String SORT_ORDER = "DATETIME(dataUltimaAlteracao) DESC";
    /**
     * Has three placeholders, so callers pass the pattern three times, e.g. "%ana%", "%ana%",
     * "%ana%". requesterName and channelName are aliases defined in PROJECTION, which SQLite lets
     * a WHERE clause use.
     */
    public static String SEARCH_SELECTION = "( requesterName LIKE ?  OR solicitacoes.descricao LIKE ? OR channelName LIKE ? )";
    /**
     * _id is prefixed with the table name because every joined table has its own _id.
     */
    public static String ID_SELECTION = "solicitacoes._id =  ?";
    public static String ARCHIVED_SELECTION = "arquivado = ? ";
    public static String STATUS_SELECTION = "status LIKE ?";
    /**
     * Aliases such as requesterName and attendantName tell apart the nome columns that the
     * solicitante, atendente, clientes, canais and turma tables all share.
     */
    public static String[] PROJECTION = {"solicitacoes._id", "solicitacoes.idChannel", "solicitacoes.descricao", "solicitacoes.dataCriacao", "solicitacoes.dataUltimaAlteracao", "solicitacoes.status", "solicitacoes.usuarioSolicitante", "solicitacoes.usuarioPodeAtender", "solicitacoes.podeSerCanceladaPeloSolicitante", "solicitacoes.permiteComentariosPeloSolicitante", "solicitacoes.existemRespostasPadroes", "solicitacoes.usarSomenteRespostasPadroes", "solicitacoes.requesterId", "solicitacoes.attendantId", "solicitacoes.clientId", "solicitacoes.arquivado", "solicitacoes.naoVisualizado", "solicitacoes.souAtendente", "solicitacoes.urlAnexo", "solicitante.nome AS requesterName", "solicitante.openFotoUsuario AS requesterAvatar", "atendente.nome AS attendantName", "atendente.openFotoUsuario AS attendantAvatar", "clientes.nome AS clientName", "clientes.openUrlFoto AS clientAvatar", "canais.nome AS channelName", "canais.descricao AS channelDescription", "canais.openImagemRepresentativa AS channelUrl", "canais.tipo AS channelType", "turma.nome AS teamName", "turma.unidade AS teamUnit", "turma.turno AS teamShift"};
    /**
     * Each join is a LEFT JOIN, so a request with no channel, attendant, client or class still
     * appears, with those alias columns null.
     */
    public static String JOINED_TABLES = "solicitacoes LEFT JOIN canais ON solicitacoes.idChannel =  canais._id  LEFT JOIN solicitante ON solicitacoes.requesterId = solicitante._id  LEFT JOIN atendente ON solicitacoes.attendantId = atendente._id  LEFT JOIN clientes ON solicitacoes.clientId = clientes._id  LEFT JOIN turma ON solicitacoes.teamId = turma._id ";
}
