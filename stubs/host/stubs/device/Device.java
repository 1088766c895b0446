/*
 * Drives the app under Robolectric as a phone would, one step at a time from the steps property.
 * Each step acts on the top of the harness's own back stack of activities. Then settle runs queued
 * and background work, pushes the activities the app asked to start and pops finished ones,
 * handing back their results. Robolectric itself only records an intent passed to startActivity
 * and launches nothing, so this stack is what makes later screens exist. After the last step, the
 * front screen is printed and drawn to target/screen.png.
 */
package stubs.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.function.Function;

import br.com.zalbenia.escolaemmovimento.nomeescola.common.DefaultApplication;
import br.com.zalbenia.escolaemmovimento.nomeescola.constants.Constants;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.database.model.conversation.ConversationFactory;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.database.model.conversation.ConversationModel;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.error.DataParseException;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.managers.RequestManager;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.managers.StorageManager;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl.Answer;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl.FileUploadService;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl.FileUploader;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl.ItemStatusService;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl.PendencyService;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.ServiceResponse;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.sync.SyncResponse;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.Pendency;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news.NewsItem;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news.event.Event;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.news.feed.FeedEntry;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.searchFiles.FileData;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.MenuItem;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.navigation.FragmentNavigator;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.main.MainBaseActivity;
import dagger.internal.MembersInjectors;
import stubs.api.ApiServer;

/**
 * Stand-in for the phone: in Robolectric, with the API stand-in running, it starts the app's
 * activities, opens its screens and dialogs, takes the steps given in -Dsteps (separated by ";"),
 * follows the activities the app opens and hands back their results, then prints what the screen
 * shows and saves it as target/screen.png. Run: mvn -B -o test -Prun -Dsteps="start LoginActivity; ..."
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {

    /** An activity on the device's back stack, with the request it was started for, if any. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Integer requestCode;

        Screen(ActivityController<? extends Activity> controller, Integer requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    /** The API stand-in, started once per run so that what one step sends is there for the next. */
    static ApiServer server;

    private final Deque<Screen> stack = new ArrayDeque<>();
    private final StringBuilder report = new StringBuilder();
    private String lastResult;

    @Test
    public void run() throws Exception {
        server = ApiServer.start();
        String steps = System.getProperty("steps", "start LoginActivity");
        try {
            for (String step : steps.split(";")) {
                if (!step.trim().isEmpty()) {
                    print("> " + step.trim());
                    take(step.trim().split("\\s+"));
                    settle();
                }
            }
            if (!stack.isEmpty()) {
                show();
            }
        } finally {
            System.out.println(report);
        }
    }

    /** Reports a line in the output, e.g. what a listener of a dialog was handed. */
    public void print(String line) {
        report.append(line).append('\n');
    }

    private void take(String[] words) throws Exception {
        String rest = rest(words, 1);
        switch (words[0]) {
            case "start":
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), activityClass(words[1]));
                for (int i = 2; i < words.length; i++) {
                    String[] pair = words[i].split("=", 2);
                    putExtra(intent, pair[0], pair.length > 1 ? pair[1] : "");
                }
                launch(intent, null);
                break;
            case "open":
                openMain(words.length > 3 ? words[3] : null);
                FragmentNavigator.openFragment(top(), new MenuItem(words[1]), screen(words[1]), false);
                break;
            case "dialog":
                if (stack.isEmpty() || !(top() instanceof MainBaseActivity)) {
                    openMain(null);
                }
                DialogFragment dialog = Screens.DIALOGS.get(words[1]).apply(this);
                dialog.show(((FragmentActivity) top()).getSupportFragmentManager(), words[1]);
                break;
            case "type":
                ((TextView) view(words[1])).setText(rest.substring(words[1].length()).trim());
                break;
            case "click":
                view(words[1]).performClick();
                break;
            case "tap":
                for (int i = 0; i < Integer.parseInt(words[2]); i++) {
                    view(words[1]).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                }
                break;
            case "row":
                clickRow(Integer.parseInt(words[1]), words.length > 2 ? view(words[2]) : null);
                break;
            case "menu":
                shadowOf(top()).clickMenuItem(id(words[1]));
                break;
            case "date":
                pickDate(words[1]);
                break;
            case "time":
                TimePicker time = find(root(), TimePicker.class);
                String[] hm = words[1].split(":");
                time.setHour(Integer.parseInt(hm[0]));
                time.setMinute(Integer.parseInt(hm[1]));
                break;
            case "button":
                View button = withText(root(), rest);
                if (button == null) {
                    throw new IllegalArgumentException("no button '" + rest + "' on the screen");
                }
                button.performClick();
                break;
            case "service":
                service(words);
                break;
            case "back":
                Dialog open = openDialog();
                if (open != null) {
                    open.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + words[0]);
        }
    }

    private Fragment screen(String name) {
        if (!Screens.FRAGMENTS.containsKey(name)) {
            throw new IllegalArgumentException("no screen '" + name + "'; screens: " + Screens.FRAGMENTS.keySet());
        }
        return Screens.FRAGMENTS.get(name).get();
    }

    /** MainBaseActivity for a seed user, as after signing in. */
    private void openMain(String login) {
        MainBaseActivity.start(activityForStart(), seedUser(login), null);
        settle();
    }

    /** The seed user of this login (the first one when none is given), as signing in hands it over. */
    private static User seedUser(String login) {
        User user = null;
        for (JsonElement seed : server.data().getAsJsonArray("users")) {
            // Takes the first seed user, then replaces it with any whose login matches. With no
            // match or a null login, the first stays; with duplicate logins, the last match wins.
            if (user == null || seed.getAsJsonObject().get("login").getAsString().equals(login)) {
                user = new Gson().fromJson(seed, User.class);
            }
        }
        return user;
    }

    /**
     * Calls a data service the way the app's screens would, made as the app makes it, then prints
     * what its callback was handed and what the phone now keeps for it:
     * service sync LOGIN [delete] [ENTRIES], service picture LOGIN PATH,
     * service answer LOGIN message|event ID [ANSWER], service pendencies LOGIN, service conversation.
     */
    private void service(String[] words) throws Exception {
        DefaultApplication app = (DefaultApplication) RuntimeEnvironment.getApplication();
        StorageManager storage = StorageManager.getInstance(app);
        PendencyService pendencies = new PendencyService(app);
        User user = words.length > 2 ? seedUser(words[2]) : null;
        Gson gson = new Gson();
        switch (words[1]) {
            case "sync": {
                // signed in, with the entries the screens queued where the sync reads them
                storage.saveUser(user, null);
                boolean delete = words.length > 3 && words[3].equals("delete");
                String entries = rest(words, delete ? 4 : 3);
                storage.put(StorageManager.SYNC_STORAGE_KEY, StorageManager.SYNC_ENTRIES_KEY, entries.isEmpty() ? "[]" : entries);
                Answer<SyncResponse> synced = new Answer<>();
                app.getAppComponent().dataSyncService().sendSyncRequest(delete, synced);
                report(synced, gson::toJson);
                print("kept: sync entries " + storage.getString(StorageManager.SYNC_STORAGE_KEY, StorageManager.SYNC_ENTRIES_KEY));
                break;
            }
            case "picture": {
                Answer<ServiceResponse> uploaded = new Answer<>();
                new FileUploadService(app.getAppComponent().retrofit(), app, storage, new FileUploader())
                        .uploadFile(new FileData(Uri.fromFile(new File(rest(words, 3))), true), user, uploaded);
                report(uploaded, gson::toJson);
                print("user's image: " + user.getImageURL());
                print("kept: user " + storage.getString(StorageManager.USER_STORAGE_KEY, StorageManager.USER_STORAGE_KEY));
                break;
            }
            case "answer": {
                NewsItem item;
                if (words[3].equals("message")) {
                    FeedEntry message = new FeedEntry(Integer.parseInt(words[4]));
                    message.approved = true; // the feed hands over only approved messages
                    item = message;
                } else {
                    item = new Event(Integer.parseInt(words[4]));
                }
                ItemStatusService status = new ItemStatusService(storage, RequestManager.getInstance(app), pendencies);
                Answer<String> answered = new Answer<>();
                String answer = rest(words, 5);
                if (answer.isEmpty()) {
                    status.requestItemStatus(user, item, answered, answered);
                } else {
                    item.setAnswer(answer);
                    status.updateItemStatus(user, item, answered, answered);
                }
                report(answered, String::valueOf);
                NewsItem kept = storage.getItem(user, item.getClass(), item.getId());
                print("kept: " + (kept == null ? "nothing" : "answer " + kept.getAnswer()));
                print("pending: " + pendencies(pendencies.loadPendencies(user, Constants.PENDING_ITEMS_KEY)));
                print("answered: " + pendencies(pendencies.loadPendencies(user, Constants.ANSWERED_ITEMS_KEY)));
                break;
            }
            case "pendencies": {
                Answer<List<Pendency>> fetched = new Answer<>();
                pendencies.fetchPendencies(user, Pendency.getLastUpdate(), fetched, fetched);
                report(fetched, Device::pendencies);
                print("kept: " + pendencies(pendencies.loadPendencies(user, Constants.PENDING_ITEMS_KEY)));
                print("count: " + pendencies.getPendencyCount(user));
                break;
            }
            case "conversation": {
                ConversationFactory factory = new ConversationFactory(MembersInjectors.<ConversationModel>noOp());
                ConversationModel first = factory.get();
                ConversationModel second = factory.get();
                print("models: " + name(first) + ", " + name(second) + (first != second ? " (a new one on each call)" : " (the same one)"));
                break;
            }
            default:
                throw new IllegalArgumentException("no service '" + words[1] + "'; services: sync, picture, answer, pendencies, conversation");
        }
    }

    private static String name(Object object) {
        return object.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(object));
    }

    private static String rest(String[] words, int from) {
        return words.length > from ? String.join(" ", java.util.Arrays.copyOfRange(words, from, words.length)) : "";
    }

    /** Pendencies in a line, each as "KIND id status answer". */
    private static String pendencies(List<Pendency> list) {
        StringBuilder out = new StringBuilder();
        for (Pendency pendency : list) {
            out.append(out.length() > 0 ? ", " : "").append(pendency.getItem() instanceof Event ? "EVENTO " : "MENSAGEM ")
                    .append(pendency.getItem().getId()).append(' ').append(pendency.getStatus()).append(' ').append(pendency.getItem().getAnswer());
        }
        return out.length() > 0 ? out.toString() : "[]";
    }

    /** Runs the app until the service has answered (ten seconds at most) and prints what its callback was handed. */
    private <T> void report(Answer<T> answer, Function<T, String> text) throws InterruptedException {
        Exception e = answer.await(10_000).error;
        if (!answer.done) {
            print("no answer within 10 s");
        } else if (e != null) {
            print("error: " + e + (e instanceof DataParseException ? " (" + ((DataParseException) e).getErrorCode() + ")" : "")
                    + (e instanceof VolleyError && ((VolleyError) e).networkResponse != null
                    ? " (HTTP " + ((VolleyError) e).networkResponse.statusCode + ")" : ""));
        } else {
            print("answer: " + text.apply(answer.value));
        }
    }

    /** Starting an activity needs one in front; before any, a plain one stands in for the launcher. */
    private Activity activityForStart() {
        if (stack.isEmpty()) {
            stack.push(new Screen(Robolectric.buildActivity(Activity.class).setup(), null));
        }
        return top();
    }

    private void launch(Intent intent, Integer requestCode) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityOf(intent), intent).setup();
        stack.push(new Screen(controller, requestCode));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs what is queued, follows the activities the app opened and hands back finished ones' results. */
    private void settle() {
        // Each round launches the next recorded intent or pops a finishing top, and stops at the
        // first round with no change. The cap of 20 ends activities that keep starting one
        // another.
        for (int round = 0; round < 20; round++) {
            idle();
            boolean changed = false;
            if (!stack.isEmpty()) {
                Activity activity = top();
                ShadowActivity shadow = shadowOf(activity);
                ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
                Intent started = forResult != null ? forResult.intent : shadow.getNextStartedActivity();
                if (forResult != null) {
                    // An activity started for a result is also in the list of started ones: take it from there too.
                    shadow.getNextStartedActivity();
                }
                if (started != null) {
                    changed = true;
                    if (started.getComponent() != null && isOurs(started)) {
                        launch(started, forResult != null ? forResult.requestCode : null);
                    } else {
                        print("opens outside the app: " + started);
                    }
                } else if (activity.isFinishing() && stack.size() > 1) {
                    changed = true;
                    Screen finished = stack.pop();
                    ShadowActivity finishedShadow = shadowOf(finished.activity());
                    lastResult = "result of " + finished.activity().getClass().getSimpleName() + ": code="
                            + finishedShadow.getResultCode() + " data=" + extras(finishedShadow.getResultIntent());
                    print(lastResult);
                    // Only a screen started for a result hands one back, through receiveResult to
                    // the activity now on top, which stands in for onActivityResult on a phone.
                    if (finished.requestCode != null) {
                        shadowOf(top()).receiveResult(finished.controller.getIntent(), finishedShadow.getResultCode(),
                                finishedShadow.getResultIntent());
                    }
                    // The popped activity's lifecycle is ended here through its controller, as a
                    // phone would after it finishes.
                    finished.controller.pause().stop().destroy();
                }
            }
            if (!changed) {
                return;
            }
        }
    }

    /**
     * Runs the main looper until the app's background work (its API calls on Rx's and Volley's
     * threads) has come back and nothing is left to run, for ten seconds at most.
     */
    private static void idle() {
        // Main-looper work runs here only when idle() is called, so it is called every 20 ms while
        // work is queued or a named background thread runs, and once more after the loop for
        // whatever the last answer posted.
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while ((backgroundBusy() || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean backgroundBusy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            if (thread.getState() == Thread.State.RUNNABLE
                    && (name.startsWith("RxCachedThreadScheduler") || name.startsWith("Volley") || name.startsWith("OkHttp"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isOurs(Intent intent) {
        return intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
    }

    private Activity top() {
        if (stack.isEmpty()) {
            throw new IllegalStateException("no activity yet: start one first");
        }
        return stack.peek().activity();
    }

    private static Class<?> activityClass(String name) throws PackageManager.NameNotFoundException, ClassNotFoundException {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (ActivityInfo info : pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.equals(name) || info.name.endsWith("." + name)) {
                return Class.forName(info.name);
            }
        }
        throw new IllegalArgumentException("no activity '" + name + "' in the manifest");
    }

    private static void putExtra(Intent intent, String key, String value) {
        // The value type is guessed from the text. true or false becomes a boolean, and an
        // optional minus with up to nine digits becomes an int, so id=5 gives int 5 but a
        // ten-digit value stays a String. A key with no '=' gets an empty String.
        if (value.equals("true") || value.equals("false")) {
            intent.putExtra(key, Boolean.parseBoolean(value));
        } else if (value.matches("-?\\d{1,9}")) {
            intent.putExtra(key, Integer.parseInt(value));
        } else {
            intent.putExtra(key, value);
        }
    }

    /** The last shown dialog still open (a picker opened over a dialog gives the front back when it closes). */
    private Dialog openDialog() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The window taps go to: the open dialog, else the activity in front. */
    private View root() {
        Dialog dialog = openDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private static int id(String name) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no view id '" + name + "'");
        }
        return id;
    }

    private View view(String idName) {
        View view = root().findViewById(id(idName));
        if (view == null && openDialog() != null) {
            view = top().getWindow().getDecorView().findViewById(id(idName));
        }
        if (view == null) {
            throw new IllegalArgumentException("view '" + idName + "' is not on the screen");
        }
        return view;
    }

    private void clickRow(int position, View in) {
        View list = in != null ? in : find(root(), RecyclerView.class);
        if (list == null) {
            list = find(root(), ListView.class);
        }
        if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            // Measures and lays out the list at 1080 px wide and at most 4000 px high so that its
            // view holders exist. A row placed beyond that height has no holder and gives "no
            // row".
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            recycler.layout(0, 0, 1080, recycler.getMeasuredHeight());
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
            if (holder == null) {
                throw new IllegalArgumentException("no row " + position);
            }
            holder.itemView.performClick();
        } else if (list instanceof Spinner) {
            if (position >= ((Spinner) list).getCount()) {
                throw new IllegalArgumentException("no entry " + position);
            }
            ((Spinner) list).setSelection(position);
        } else if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            adapterView.performItemClick(null, position, adapterView.getItemIdAtPosition(position));
        } else {
            throw new IllegalArgumentException("no list on the screen");
        }
    }

    private void pickDate(String day) {
        String[] ymd = day.split("-");
        int year = Integer.parseInt(ymd[0]);
        // The step gives months from 1 to 12, while both pickers count from 0, so 3 becomes 2.
        int month = Integer.parseInt(ymd[1]) - 1;
        int dayOfMonth = Integer.parseInt(ymd[2]);
        for (Fragment fragment : ((FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
            // This library's picker is a fragment rather than a DatePicker view, so the day is set
            // through its own methods, and its listener is called before it is dismissed.
            if (fragment instanceof com.wdullaer.materialdatetimepicker.date.DatePickerDialog) {
                com.wdullaer.materialdatetimepicker.date.DatePickerDialog picker =
                        (com.wdullaer.materialdatetimepicker.date.DatePickerDialog) fragment;
                picker.onDayOfMonthSelected(year, month, dayOfMonth);
                picker.notifyOnDateListener();
                picker.dismiss();
                return;
            }
        }
        DatePicker picker = find(root(), DatePicker.class);
        if (picker == null) {
            throw new IllegalArgumentException("no date picker open");
        }
        picker.updateDate(year, month, dayOfMonth);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        // Depth-first, the first shown TextView whose trimmed text equals the step's words,
        // ignoring case. A Button is a TextView, so "button ok" finds a button labelled OK.
        if (view instanceof TextView && view.isShown() && text.equalsIgnoreCase(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String extras(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return "{}";
        }
        Bundle extras = intent.getExtras();
        StringBuilder out = new StringBuilder("{");
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof android.os.Parcelable) {
                try {
                    // A Parceler-wrapped extra is unwrapped and shown as JSON. unwrap throws for
                    // other Parcelables, which keep their own toString.
                    value = new Gson().toJson((Object) org.parceler.Parcels.unwrap((android.os.Parcelable) value));
                } catch (RuntimeException notWrapped) {
                    // a plain Parcelable: its own text
                }
            }
            out.append(out.length() > 1 ? ", " : "").append(key).append('=').append(value);
        }
        return out.append('}').toString();
    }

    /** Prints the screen in front and saves it as a picture. */
    private void show() throws IOException {
        Activity activity = top();
        print("activity: " + activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            StringBuilder fragments = new StringBuilder();
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    fragments.append(fragments.length() > 0 ? ", " : "").append(fragment.getClass().getSimpleName());
                }
            }
            print("fragments: " + fragments);
        }
        print("title: " + activity.getTitle());
        print("texts:");
        texts(activity.getWindow().getDecorView());
        Dialog dialog = openDialog();
        if (dialog != null) {
            print("dialog: " + dialog.getClass().getSimpleName());
            texts(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            print("toast: " + ShadowToast.getTextOfLatestToast());
        }
        ShadowActivity shadow = shadowOf(activity);
        if (activity.isFinishing() || shadow.getResultIntent() != null) {
            print("result: code=" + shadow.getResultCode() + " data=" + extras(shadow.getResultIntent()));
        } else if (lastResult != null) {
            print("last " + lastResult);
        }
        File png = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            picture(activity, dialog).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        print("screen: " + png.getPath());
    }

    private void texts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String name = view.getId() > 0 ? idName(view) : "";
            print("  " + (name.isEmpty() ? "" : name + ": ") + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return "";
        }
    }

    private static Bitmap picture(Activity activity, Dialog dialog) {
        View root = activity.getWindow().getDecorView();
        // A window not yet laid out has size 0, so the picture falls back to 320 by 470. A dialog
        // is centred on top after the screen is dimmed with black at alpha 120.
        int width = Math.max(root.getWidth(), 320);
        int height = Math.max(root.getHeight(), 470);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawARGB(120, 0, 0, 0);
            canvas.save();
            canvas.translate(Math.max(0, (width - window.getWidth()) / 2f), Math.max(0, (height - window.getHeight()) / 2f));
            window.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }
}
