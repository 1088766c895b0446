/*
 * Builds the object graph behind ChooseClassesFragment. A Retrofit taken from the app-wide
 * AppComponent goes to StudentClassesModule, which turns it into an ApiService, then a
 * ReceiverInteractor, then a presenter, and last a ChooseReceiverAdapter built around that
 * presenter. Callers give a Builder both the module and the AppComponent, call build, and then
 * inject the fragment. Every link after Retrofit is wrapped in DoubleCheck, so one component
 * instance creates each of those objects at most once, and the adapter and the fragment share one
 * presenter.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.studentClasses.di;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import br.com.zalbenia.escolaemmovimento.nomeescola.common.component.AppComponent;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.interactors.messages.send.receivers.classes.ClassesInteractorContract.ReceiverInteractor;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.api.ApiService;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiver.AddReceiverContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiver.ChooseReceiverAdapter;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.studentClasses.ChooseClassesFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.studentClasses.ChooseClassesFragment_MembersInjector;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class DaggerStudentClassesComponent implements StudentClassesComponent {
    private Provider<Retrofit> retrofitProvider;

    private Provider<ApiService> serviceProvider;

    private Provider<ReceiverInteractor> interactorProvider;

    private Provider<AddReceiverContract.AddReceiverPresenter> presenterProvider;

    private Provider<ChooseReceiverAdapter> adapterProvider;

    private MembersInjector<ChooseClassesFragment> membersInjector;

    /**
     * Reachable only through Builder.build, which has already checked that both inputs are set.
     */
    private DaggerStudentClassesComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // The providers are assigned in dependency order because each factory captures the current
        // value of the previous provider field when it is created. Moving a line up would hand
        // that factory a null provider.
        this.retrofitProvider = new RetrofitProvider(builder.commonComponent);

        this.serviceProvider = DoubleCheck.provider(RetrofitServiceFactory.create(builder.module, retrofitProvider));

        this.interactorProvider = DoubleCheck.provider(ReceiverInteractorFactory.create(builder.module, serviceProvider));

        // The presenter must be memoized because both adapterProvider and the members injector
        // read it. Without DoubleCheck, each get would call providePresenter again, and the
        // adapter and the fragment would hold different presenters.
        this.presenterProvider = DoubleCheck.provider(ReceiverPresenterFactory.create(builder.module, interactorProvider));

        this.adapterProvider = DoubleCheck.provider(ChooseReceiverAdapterFactory.create(builder.module, presenterProvider));

        this.membersInjector = ChooseClassesFragment_MembersInjector.create(adapterProvider, presenterProvider);
    }

    @Override
    public void inject(ChooseClassesFragment fragment) {
        membersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private StudentClassesModule module;

        private AppComponent commonComponent;

        private Builder() {
        }

        /**
         * Fails fast with IllegalStateException naming the missing type. For example, if module
         * was never called, the message is the canonical name of StudentClassesModule followed by
         * " must be set".
         */
        public StudentClassesComponent build() {
            if (module == null) {
                throw new IllegalStateException(StudentClassesModule.class.getCanonicalName() + " must be set");
            }
            if (commonComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerStudentClassesComponent(this);
        }

        public Builder module(StudentClassesModule module) {
            // Null is rejected here with NullPointerException, so build sees null only when a
            // setter was skipped.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder commonComponent(AppComponent commonComponent) {
            this.commonComponent = Preconditions.checkNotNull(commonComponent);
            return this;
        }
    }

    /**
     * Adapts AppComponent.retrofit() to a Provider. It asks the AppComponent on every get, and a
     * null Retrofit there throws NullPointerException.
     */
    private static class RetrofitProvider implements Provider<Retrofit> {
        private final AppComponent commonComponent;

        RetrofitProvider(AppComponent commonComponent) {
            this.commonComponent = commonComponent;
        }

        public Retrofit provideRetrofit() {
            return Preconditions.checkNotNull(commonComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
        }

        @Override
        public Retrofit get() {
            return provideRetrofit();
        }
    }
}
