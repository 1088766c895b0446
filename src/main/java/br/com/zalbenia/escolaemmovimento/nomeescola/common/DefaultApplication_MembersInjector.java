/*
 * Dagger member injector that gives a DefaultApplication its ViewPump by asking the held provider
 * for one on each injectMembers call.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.common;

import dagger.MembersInjector;

import io.github.inflationx.viewpump.ViewPump;

import javax.inject.Provider;

public final class DefaultApplication_MembersInjector implements MembersInjector<DefaultApplication> {
    private final Provider<ViewPump> viewPumpProvider;

    public DefaultApplication_MembersInjector(Provider<ViewPump> viewPumpProvider) {
        assert viewPumpProvider != null;
        this.viewPumpProvider = viewPumpProvider;
    }

    public static MembersInjector<DefaultApplication> create(Provider<ViewPump> viewPumpProvider) {
        return new DefaultApplication_MembersInjector(viewPumpProvider);
    }

    @Override
    public void injectMembers(DefaultApplication instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls get on every injection, so whether instances are reused depends on the provider's
        // scope.
        instance.viewPump = viewPumpProvider.get();
    }
}
