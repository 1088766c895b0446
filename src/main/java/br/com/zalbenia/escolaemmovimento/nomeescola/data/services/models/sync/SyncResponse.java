package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.sync;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.ServiceResponse;

/**
 * The server's answer to a sync.
 */
public class SyncResponse extends ServiceResponse {
}
