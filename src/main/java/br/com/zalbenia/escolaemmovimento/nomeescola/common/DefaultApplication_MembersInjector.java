package br.com.zalbenia.escolaemmovimento.nomeescola.common;

import io.github.inflationx.viewpump.ViewPump;

/**
 * Fills the viewPump field on DefaultApplication from the provider handed in at construction.
 */
public final class DefaultApplication_MembersInjector implements dagger.MembersInjector<DefaultApplication> {
    private final javax.inject.Provider<ViewPump> viewPumpProvider;

    public DefaultApplication_MembersInjector(javax.inject.Provider<ViewPump> viewPumpProvider) {
        assert viewPumpProvider != null;
        this.viewPumpProvider = viewPumpProvider;
    }

    public static dagger.MembersInjector<DefaultApplication> create(javax.inject.Provider<ViewPump> viewPumpProvider) {
        return new DefaultApplication_MembersInjector(viewPumpProvider);
    }

    @Override
    public void injectMembers(DefaultApplication instance) {
        // A null instance fails immediately rather than on the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on every injection call.
        instance.viewPump = viewPumpProvider.get();
    }
}
