package br.com.zalbenia.escolaemmovimento.nomeescola.data.database.model.conversation;

/**
 * Builds a fresh ConversationModel on each call instead of reusing one instance.
 */
public final class ConversationFactory implements a.b.b_2<ConversationModel> {
    private final a.a_2<ConversationModel> provider;

    public ConversationFactory(a.a_2<ConversationModel> provider) {
        // Only checked when assertions are enabled; otherwise a null provider is stored.
        assert provider != null;
        this.provider = provider;
    }

    public static a.b.b_2<ConversationModel> create(a.a_2<ConversationModel> conversationProvider) {
        return new ConversationFactory(conversationProvider);
    }

    // Creates a new model and lets the injector fill its members.
    public ConversationModel provideConversation() {
        return a.b.c_2.a(this.provider, new ConversationModel());
    }

    @Override
    public ConversationModel b() {
        // Delegates, so both entry points produce the same injected model.
        return provideConversation();
    }
}
