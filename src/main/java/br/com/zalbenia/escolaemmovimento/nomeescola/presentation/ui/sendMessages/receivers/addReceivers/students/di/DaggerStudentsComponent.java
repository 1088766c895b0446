/*
 * Builds the student picker's object graph by hand, in the shape of generated Dagger code. The
 * constructor chains four DoubleCheck providers: service to interactor to presenter to adapter.
 * Each is created on its first get and reused after that, so the fragment and its adapter share
 * one presenter. The builder must receive both the module and the app component before build.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.students.di;

import br.com.zalbenia.escolaemmovimento.nomeescola.common.component.AppComponent;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.interactors.sendMessages.receivers.addReceivers.receiver.ReceiverInteractorContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.api.ApiService;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiver.AddReceiverContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiver.ChooseReceiverAdapter;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.students.ChooseStudentFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.students.StudentsMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component of the student picker, as Dagger would generate it: Retrofit comes from the app
 * component, the rest from the module, one of each per component; the adapter and the fragment
 * share the presenter.
 */
public final class DaggerStudentsComponent implements StudentsComponent {
    private MembersInjector<ChooseStudentFragment> membersInjector;

    private DaggerStudentsComponent(final Builder builder) {
        // Retrofit is read from the app component only when the service is first needed; a null
        // from retrofit() throws at that point, not at build time.
        final Provider<ApiService> serviceProvider = DoubleCheck.provider(
                () -> builder.module.provideService(Preconditions.checkNotNull(builder.commonComponent.retrofit())));
        final Provider<ReceiverInteractorContract.Interactor> interactorProvider = DoubleCheck.provider(
                () -> builder.module.provideInteractor(serviceProvider.get()));
        // Each provider pulls its dependency through the one above it, so the whole chain is built
        // once per component.
        final Provider<AddReceiverContract.AddReceiverPresenter> presenterProvider = DoubleCheck.provider(
                () -> builder.module.providePresenter(interactorProvider.get()));
        Provider<ChooseReceiverAdapter> adapterProvider = DoubleCheck.provider(
                () -> builder.module.provideAdapter(presenterProvider.get()));
        // The adapter and presenter providers go to the injector together, so the fragment's
        // presenter is the adapter's.
        membersInjector = StudentsMembersInjector.create(adapterProvider, presenterProvider);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(ChooseStudentFragment fragment) {
        membersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private StudentsModule module;
        private AppComponent commonComponent;

        private Builder() {
        }

        /**
         * Both setters reject null, so these checks only catch a setter that was never called.
         */
        public StudentsComponent build() {
            if (module == null) {
                throw new IllegalStateException(StudentsModule.class.getCanonicalName() + " must be set");
            }
            if (commonComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // The providers read the builder's fields when they first resolve, not at this point.
            return new DaggerStudentsComponent(this);
        }

        public Builder module(StudentsModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder commonComponent(AppComponent commonComponent) {
            this.commonComponent = Preconditions.checkNotNull(commonComponent);
            return this;
        }
    }
}
