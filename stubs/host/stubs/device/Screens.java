package stubs.device;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.Translations;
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
    }
}
