package br.com.zalbenia.escolaemmovimento.nomeescola.data.database.model.conversation;

/**
 * Builds a fresh ConversationModel on each call instead of reusing one instance.
 */
public final class ConversationFactory implements dagger.internal.Factory<ConversationModel> {
    private final dagger.MembersInjector<ConversationModel> provider;

    public ConversationFactory(dagger.MembersInjector<ConversationModel> provider) {
        // Only checked when assertions are enabled; otherwise a null provider is stored.
        assert provider != null;
        this.provider = provider;
    }

    public static dagger.internal.Factory<ConversationModel> create(dagger.MembersInjector<ConversationModel> conversationProvider) {
        return new ConversationFactory(conversationProvider);
    }

    // Creates a new model and lets the injector fill its members.
    public ConversationModel provideConversation() {
        return dagger.internal.MembersInjectors.injectMembers(this.provider, new ConversationModel());
    }

    @Override
    public ConversationModel get() {
        // Delegates, so both entry points produce the same injected model.
        return provideConversation();
    }
}
