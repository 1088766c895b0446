/*
 * Dagger factory for ConversationModel. Each request builds a new model and runs the members
 * injector on it before returning it.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.data.database.model.conversation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ConversationFactory implements Factory<ConversationModel> {
    private final MembersInjector<ConversationModel> provider;

    public ConversationFactory(MembersInjector<ConversationModel> provider) {
        // The assert runs only when assertions are enabled; otherwise a null injector is accepted
        // here.
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<ConversationModel> create(MembersInjector<ConversationModel> conversationProvider) {
        return new ConversationFactory(conversationProvider);
    }

    // Creates a new model and lets the injector fill its members.
    public ConversationModel provideConversation() {
        return MembersInjectors.injectMembers(this.provider, new ConversationModel());
    }

    /**
     * Delegates on every call without caching, so each get() returns a separate instance.
     */
    @Override
    public ConversationModel get() {
        return provideConversation();
    }
}
