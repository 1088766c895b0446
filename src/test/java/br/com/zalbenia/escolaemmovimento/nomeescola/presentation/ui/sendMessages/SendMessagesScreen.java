/*
 * Hosts one send-message fragment inside MainBaseActivity for tests. The constructor starts the
 * ApiServer and routes the io scheduler through trampoline. It then takes the seed user whose
 * login matches from the server's users array and launches the activity with that user parceled,
 * before opening the fragment. The other methods act on the hosted screen and drain the main
 * looper, so callers see settled state. The scheduler hook is left in place, which is why each
 * test's tearDown resets RxJavaPlugins.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.navigation.FragmentNavigator;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.main.MainBaseActivity;
import stubs.api.ApiServer;

/**
 * The send-message screens as the composing screen opens them: in MainBaseActivity, for a seed
 * user, with the API stand-in answering; Rx calls of the API run at once.
 */
public final class SendMessagesScreen {
    /**
     * Kept so recreate can rebuild the activity; the public activity field is replaced on each
     * recreate, so older references go stale.
     */
    private final ActivityController<MainBaseActivity> controller;
    public MainBaseActivity activity;

    public SendMessagesScreen(String login, Fragment fragment) {
        ApiServer server = ApiServer.start();
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(scheduler -> io.reactivex.schedulers.Schedulers.trampoline());
        // Stays null when no seed has the login; if several match, the last one wins.
        User user = null;
        for (JsonElement seed : server.data().getAsJsonArray("users")) {
            if (seed.getAsJsonObject().get("login").getAsString().equals(login)) {
                user = new Gson().fromJson(seed, User.class);
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainBaseActivity.class)
                .putExtra(MainBaseActivity.EXTRA_USER, Parcels.wrap(user));
        // setup brings the activity to resumed before the fragment is added.
        controller = Robolectric.buildActivity(MainBaseActivity.class, intent).setup();
        activity = controller.get();
        open(fragment);
    }

    /** Turns the phone: the activity and its screens are made again from their saved state. */
    public void recreate() {
        activity = controller.recreate().get();
        idle();
    }

    public void open(Fragment fragment) {
        FragmentNavigator.openFragment(activity, null, fragment, true);
        // Runs any posted fragment transaction so the fragment's views exist when the caller reads
        // them.
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list's row at the position, as the phone would. */
    public void row(RecyclerView list, int position) {
        // Views get no size here until measured, so the list is measured 1080 wide and at most
        // 4000 tall and laid out before rows are bound. A position outside the bound rows yields a
        // null holder and a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    public void save(int actionId) {
        // Dispatches the options item with this id to the activity, as a toolbar tap would.
        shadowOf(activity).clickMenuItem(actionId);
        idle();
    }

    public int resultCode() {
        // Read after a save to see what the screen passed to setResult.
        return shadowOf(activity).getResultCode();
    }

    public Intent result() {
        return shadowOf(activity).getResultIntent();
    }
}
