package br.com.zalbenia.escolaemmovimento.nomeescola.common;

import io.github.inflationx.a.f_2;

/**
 * Fills the viewPump field on DefaultApplication from the provider handed in at construction.
 */
public final class DefaultApplication_MembersInjector implements a.a_2<DefaultApplication> {
    private final javax.a.a_2<f_2> viewPumpProvider;

    public DefaultApplication_MembersInjector(javax.a.a_2<f_2> viewPumpProvider) {
        assert viewPumpProvider != null;
        this.viewPumpProvider = viewPumpProvider;
    }

    public static a.a_2<DefaultApplication> create(javax.a.a_2<f_2> viewPumpProvider) {
        return new DefaultApplication_MembersInjector(viewPumpProvider);
    }

    @Override
    public void a(DefaultApplication instance) {
        // A null instance fails immediately rather than on the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on every injection call.
        instance.viewPump = viewPumpProvider.b();
    }
}
