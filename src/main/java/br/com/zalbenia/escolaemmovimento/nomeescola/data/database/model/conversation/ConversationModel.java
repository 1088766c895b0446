package br.com.zalbenia.escolaemmovimento.nomeescola.data.database.model.conversation;

/**
 * A conversation as the app keeps it; ConversationFactory hands out a new one on each call.
 */
public class ConversationModel {
}
