/*
 * The builder requires a ScheduleMessageModule and an AppComponent. The constructor wraps the
 * module's presenter factory in DoubleCheck. It builds the adapter from that memoized presenter
 * and passes both providers to the fragment's members injector.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.scheduleMessage.di;

import br.com.zalbenia.escolaemmovimento.nomeescola.common.component.AppComponent;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.scheduleMessage.ScheduleMessageAdapter;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.scheduleMessage.ScheduleMessageContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.scheduleMessage.ScheduleMessageFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.scheduleMessage.ScheduleMessageFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component of the schedule screen, as Dagger would generate it: one presenter per component,
 * shared by the adapter and the fragment.
 */
public final class DaggerScheduleMessageComponent implements ScheduleMessageComponent {
    private final MembersInjector<ScheduleMessageFragment> membersInjector;

    private DaggerScheduleMessageComponent(final Builder builder) {
        // providePresenter runs at most once per component, on the first get().
        final Provider<ScheduleMessageContract.Presenter> presenterProvider =
                DoubleCheck.provider(builder.scheduleMessageModule::providePresenter);
        // The adapter factory asks presenterProvider, so the adapter is given the very presenter
        // the fragment receives; whichever is requested first creates it.
        Provider<ScheduleMessageAdapter> adapterProvider =
                DoubleCheck.provider(() -> builder.scheduleMessageModule.provideAdapter(presenterProvider.get()));
        membersInjector = ScheduleMessageFragment_MembersInjector.create(adapterProvider, presenterProvider);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(ScheduleMessageFragment fragment) {
        // The first injection triggers creation of the presenter and the adapter.
        membersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private ScheduleMessageModule scheduleMessageModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both the module and the app component must be set, or build throws an
         * IllegalStateException naming the missing type.
         */
        public ScheduleMessageComponent build() {
            if (scheduleMessageModule == null) {
                throw new IllegalStateException(ScheduleMessageModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerScheduleMessageComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder scheduleMessageModule(ScheduleMessageModule scheduleMessageModule) {
            this.scheduleMessageModule = Preconditions.checkNotNull(scheduleMessageModule);
            return this;
        }
    }
}
