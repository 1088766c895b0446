package br.com.zalbenia.escolaemmovimento.nomeescola.data.database.contract;

/**
 * Base of the database contracts, which each hold one table's URIs, columns and SQL.
 */
public abstract class BaseContract {
}
