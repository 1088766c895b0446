/*
 * Runs the permissions list inside the main activity against a stub API server seeded with users
 * and permissions. The tests check loading, the empty state, the add action, opening details,
 * refresh and a refused load. Each test picks a seeded user and opens the fragment through the
 * app's navigator. It then drains the main looper so the API answers land before any assertion.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.permissions.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.MenuItem;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.navigation.FragmentNavigator;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.permissions.addImage.AddPermissionProfilePicFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.permissions.newPermission.NewPermissionFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.main.MainBaseActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubs.api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PermissionsFragmentTest {

    private ApiServer api;
    private MainBaseActivity activity;
    private PermissionsFragment fragment;

    @Before
    public void startApi() {
        // A fresh stub server per test. Its data() JSON can be edited in place, and later requests
        // see the change.
        api = ApiServer.start();
        // the API calls run as the screen asks for them; their answers wait on the main looper
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        // Restores the default schedulers so the trampoline override does not leak into later
        // tests.
        RxJavaPlugins.reset();
    }

    private User seedUser(int index) {
        // Maps the seeded user JSON at the given index onto the app's User model with Gson.
        return new Gson().fromJson(api.data().getAsJsonArray("users").get(index), User.class);
    }

    private void open(User user) {
        // The user travels to the activity as a Parceler-wrapped extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainBaseActivity.class)
                .putExtra(MainBaseActivity.EXTRA_USER, Parcels.wrap(user));
        activity = Robolectric.buildActivity(MainBaseActivity.class, intent).setup().get();
        // Idling afterwards lets the transaction and the first load finish.
        fragment = PermissionsFragment.factory.create();
        FragmentNavigator.openFragment(activity, new MenuItem("Autorizações"), fragment, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private android.view.MenuItem addAction() {
        // Returns null when the menu lacks the item entirely, which the empty-state test relies
        // on.
        return shadowOf(activity).getOptionsMenu().findItem(R.id.action_bar_clean_edit_text_button);
    }

    private View row(int position) {
        RecyclerView list = fragment.mRecyclerView;
        // RecyclerView binds view holders only during layout, so the list is measured at a fixed
        // 1080 px width and up to 4000 px tall, then laid out before a holder is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void loadsTheUsersPermissionsAndATapOpensTheDetails() {
        open(seedUser(0));
        // The first seeded user has two permissions, and the empty view stays hidden.
        assertEquals(2, fragment.mRecyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, fragment.mNoDataView.getVisibility());
        View first = row(0);
        assertEquals("Carlos Souza", text(first, R.id.entrance_permission_option_title));
        assertEquals("Aluno: Maria", text(first, R.id.entrance_permission_option_description));
        assertEquals("Permanente", text(first, R.id.entrance_permission_option_type));
        // The second row is the temporary one, which the tap below opens.
        assertEquals("Temporária", text(row(1), R.id.entrance_permission_option_type));

        row(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_fragment_container);
        assertTrue(shown instanceof AddPermissionProfilePicFragment);
        // The details screen's root is a single TextView that sums up the chosen permission.
        assertEquals("Autorização de Rita Alves para Pedro (Temporária)", ((TextView) shown.getView()).getText().toString());
        // the menu entry's screen key is not shown as the title
        assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
    }

    @Test
    public void theAddActionIsOfferedWhenTheResourcesAllowItAndOpensANewPermission() {
        open(seedUser(0));
        // The action is visible for the first seeded user.
        assertTrue(addAction().isVisible());

        shadowOf(activity).clickMenuItem(R.id.action_bar_clean_edit_text_button);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_fragment_container)
                instanceof NewPermissionFragment);
    }

    @Test
    public void aUserWithoutPermissionsSeesTheEmptyStateAndNoAddActionUntilARefreshBringsOne() {
        open(seedUser(1));
        // The second seeded user has none, so the empty view shows and the add action is absent
        // from the menu, not just hidden.
        assertEquals(0, fragment.mRecyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, fragment.mNoDataView.getVisibility());
        assertNull(addAction());

        // A copy of the first permission, with its owner set to "bruno", is appended to the stub
        // data. After onRefresh the list shows exactly that one, so the second user's reload picks
        // it up.
        JsonObject given = api.data().getAsJsonArray("gpsPermissions").get(0).deepCopy().getAsJsonObject();
        given.addProperty("owner", "bruno");
        api.data().getAsJsonArray("gpsPermissions").add(given);
        fragment.onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragment.mRecyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, fragment.mNoDataView.getVisibility());
        assertFalse(fragment.mSwipeRefreshLayout.isRefreshing());
    }

    @Test
    public void aLoadTheApiRefusesShowsItsErrorAndEndsTheProgress() {
        User expired = seedUser(0);
        // The stub refuses this token, so the load fails with a session-expired message.
        expired.token = "tok-expired";
        open(expired);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertTrue(((TextView) alert.findViewById(android.R.id.message)).getText().toString().equals("Sessão expirada. Entre novamente."));
        // Both the progress dialog fragment and the swipe indicator are gone, so a failed load
        // also ends the progress.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment"));
        assertFalse(fragment.mSwipeRefreshLayout.isRefreshing());
    }
}
