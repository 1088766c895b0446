package stubs.device;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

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

    static {
        // each area's screens and dialogs
    }
}
