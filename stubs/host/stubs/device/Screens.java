package stubs.device;

import android.app.Activity;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.DialogListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.GroupDateListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.base.dialog.ProgressDialogFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.dialogs.CommonAnswersDialogFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.dialogs.DatePickerDialogFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.dialogs.FilterFeedSelectDateDialogFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.dialogs.GroupDateTypeDialogFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.dialogs.TimePickerDialogFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.modal.GpsModalFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.permissions.list.PermissionsFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.trackerOptions.TrackerOptionCallbacks;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.trackerOptions.TrackerOptionsFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.postMessageOptions.PostMessageOptionsDialog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import org.parceler.Parcels;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.postMessage.NewsToPostRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.Translations;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.scheduleMessage.ScheduleMessageFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.typeAnswer.ConfigTypeAnswerFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiverType.ChooseReceiverTypeFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.studentClasses.ChooseClassesFragment;

/**
 * Part of the device stand-in: the screens and dialogs that the app's own code only shows when a
 * screen outside it opens them. `open NAME` shows a fragment screen in MainBaseActivity through
 * FragmentNavigator; `dialog NAME` shows a dialog there the way such a screen would, with the
 * device as the listener that reports what it is handed.
 */
final class Screens {
    static final Map<String, Supplier<Fragment>> FRAGMENTS = new LinkedHashMap<>();
    static final Map<String, Function<Device, DialogFragment>> DIALOGS = new LinkedHashMap<>();

    private Screens() {
    }

    /** The arguments the composing screen gives the settings screens: its message so far. */
    private static Bundle news(String typeAnswer) {
        NewsToPostRequest request = new NewsToPostRequest();
        request.typeAnswer = typeAnswer;
        Bundle args = new Bundle();
        args.putParcelable("REQUEST_NEWS", Parcels.wrap(request));
        return args;
    }

    /** The school's words for classes and students, as the composing screen passes them on. */
    private static Translations translations() {
        Translations translations = new Translations();
        translations.classFieldName = "Turmas";
        translations.studentFieldName = "Alunos";
        return translations;
    }

    static {
        // each area's screens and dialogs
        // Send messages: the receiver pickers, as the message-composing screen opens them
        FRAGMENTS.put("receivers", () -> ChooseReceiverTypeFragment.factory.newInstance(translations()));
        FRAGMENTS.put("classes", () -> ChooseClassesFragment.companion.newInstance(false, translations()));
        FRAGMENTS.put("class-students", () -> ChooseClassesFragment.companion.newInstance(true, translations()));
        // and the message's schedule and answer settings, handed the message being composed
        FRAGMENTS.put("schedule", () -> ScheduleMessageFragment.FACTORY.newInstance(news(null)));
        FRAGMENTS.put("answer-type", () -> ConfigTypeAnswerFragment.FACTORY.newInstance(news("ESTOU_CIENTE")));

        // GPS tracker
        FRAGMENTS.put("autorizacoes", PermissionsFragment.factory::create);
        FRAGMENTS.put("entradas", EntrancesOpener::new);
        DIALOGS.put("gps", device -> {
            GpsModalFragment modal = GpsModalFragment.FACTORY.newInstance();
            modal.setOptionListener(id -> device.print("opção: " + id));
            return modal;
        });
        DIALOGS.put("rastreador", device -> {
            TrackerOptionsFragment options = TrackerOptionsFragment.FACTORY.create();
            options.setListener(new TrackerOptionCallbacks.Listener() {
                public void onFirstOption() { device.print("opção: 1"); }
                public void onSecondOption() { device.print("opção: 2"); }
                public void onThirdOption() { device.print("opção: 3"); }
                public void onFourthOption() { device.print("opção: 4"); }
            });
            return options;
        });

        // Common dialogs
        DIALOGS.put("progress", device -> {
            ProgressDialogFragment dialog = ProgressDialogFragment.newInstance("Carregando...", true);
            dialog.setOnCancelListener(d -> device.print("progress cancelled"));
            return dialog;
        });
        DIALOGS.put("answers", device -> {
            ListenedAnswers dialog = new ListenedAnswers();
            dialog.device = device;
            dialog.setArguments(CommonAnswersDialogFragment.newInstance(null, 1, R.string.app_name, 0,
                    R.string.common_dialog_cancel, true,
                    "{\"answers\":[{\"text\":\"Presente\"},{\"text\":\"Ausente\"},{\"text\":\"Atrasado\"}]}")
                    .getArguments());
            return dialog;
        });
        DIALOGS.put("date", device -> {
            DatePickerDialogFragment dialog = new DatePickerDialogFragment();
            dialog.setListener(new Picked(device));
            dialog.setSetMode(false);
            return dialog;
        });
        DIALOGS.put("time", device -> {
            TimePickerDialogFragment dialog = new TimePickerDialogFragment();
            dialog.setListener(new Picked(device));
            dialog.setSetMode(false);
            return dialog;
        });
        DIALOGS.put("filter", device -> {
            FilterFeedSelectDateDialogFragment dialog = new FilterFeedSelectDateDialogFragment();
            dialog.setListener(new FilterFeedSelectDateDialogFragment.DateSelectListener() {
                @Override
                public void onDatesSelected(String startDate, String endDate) {
                    device.print("period: " + startDate + " - " + endDate);
                }

                @Override
                public void onCancelled() {
                    device.print("period cancelled");
                }
            });
            return dialog;
        });
        DIALOGS.put("group", device -> {
            GroupDateTypeDialogFragment dialog = new GroupDateTypeDialogFragment();
            dialog.setListener(new GroupDateListener() {
                @Override
                public void onGroupDateSelected(int groupType) {
                    device.print("group by: " + groupType);
                }

                @Override
                public void onGroupDateCancelled() {
                    device.print("group cancelled");
                }
            });
            return dialog;
        });
        DIALOGS.put("post-options", device -> new PostMessageOptionsDialog());
    }

    /** The common answers dialog in a host that listens for answers (BaseDialogFragment takes the host). */
    public static class ListenedAnswers extends CommonAnswersDialogFragment {
        Device device;

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            callback = (identifier, which) -> device.print("answer of " + identifier + ": " + which);
        }
    }

    /** Reports what the date and time pickers hand over, as the schedule and answer-type screens get it. */
    private static final class Picked implements DialogListener {
        private final Device device;

        Picked(Device device) {
            this.device = device;
        }

        @Override
        public void onDatePicked(DatePicker p) {
            device.print("date picked: " + p.getYear() + "-" + (p.getMonth() + 1) + "-" + p.getDayOfMonth());
        }

        @Override
        public void onDatePickedInSetMode(DatePicker p) {
            device.print("date picked in set mode: " + p.getYear() + "-" + (p.getMonth() + 1) + "-" + p.getDayOfMonth());
        }

        @Override
        public void onTimePicked(TimePicker p) {
            device.print("time picked: " + p.getHour() + ":" + p.getMinute());
        }

        @Override
        public void onTimePickedInSetMode(TimePicker p) {
            device.print("time picked in set mode: " + p.getHour() + ":" + p.getMinute());
        }
    }
}
