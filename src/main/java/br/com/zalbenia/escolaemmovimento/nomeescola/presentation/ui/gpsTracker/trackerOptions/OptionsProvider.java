/*
 * Acts as a zero-argument Kotlin function: the Lambda base is given arity 0 and invoke returns the
 * four tracker options. Each call builds the list anew, so callers never share option objects
 * between calls.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.trackerOptions;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.gpsTracker.TrackerOption;

/**
 * Builds the GPS tracker's option list, in the order of TrackerOptionCallbacks.Listener's
 * callbacks; the adapters read it lazily through INSTANCE.
 */
public final class OptionsProvider extends Lambda<List<TrackerOption>> implements Function0<List<TrackerOption>> {
    /**
     * The constructor is package-private, so code outside this package uses this shared instance.
     */
    public static final OptionsProvider INSTANCE = new OptionsProvider();

    OptionsProvider() {
        // 0 is the arity, the number of parameters invoke takes.
        super(0);
    }

    @Override
    public List<TrackerOption> invoke() {
        // Arrays.asList returns a fixed-size list: set works, but add or remove throws
        // UnsupportedOperationException. The second and fourth options pass 0 where the first and
        // third pass a header string, and Android never gives a resource the id 0.
        return Arrays.asList(
                new TrackerOption("START_TRACKER", R.drawable.ic_tracker_start, R.string.tracker_option_start,
                        R.string.tracker_option_start_desc, R.string.start_tracker_options_header, true),
                new TrackerOption("STOP_TRACKER", R.drawable.ic_tracker_stop, R.string.tracker_option_stop,
                        R.string.tracker_option_stop_desc, 0, true),
                new TrackerOption("PERMISSIONS", R.drawable.ic_tracker_permissions, R.string.tracker_option_permissions,
                        R.string.tracker_option_permissions_desc, R.string.tracker_options_manage_header, true),
                new TrackerOption("ENTRANCES", R.drawable.ic_tracker_entrances, R.string.tracker_option_entrances,
                        R.string.tracker_option_entrances_desc, 0, true));
    }
}
