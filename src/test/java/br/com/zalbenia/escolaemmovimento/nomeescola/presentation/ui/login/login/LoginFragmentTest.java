/*
 * Drives LoginActivity end to end under Robolectric. Each test launches it, fills the form through
 * signIn, and reads the outcome from one of these: the next started intent, the latest dialog or
 * toast, the saved preferences, or the ApiServer's recorded data. setUp starts the server and
 * routes the io scheduler through trampoline, so a request and its callbacks run on the calling
 * thread; idle then drains the main looper, and tearDown removes the scheduler hook. Some flows
 * leave the screen for a result, namely the first-login password change and the profile choice.
 * These are played by building the launched activity from its intent and handing its result back
 * with receiveResult.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.login.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.config.AppConstants;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.preferences.PreferencesHelper;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl.PeriodicalGCMRegisterService;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.contextProfile.ContextProfile;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.LoginResult;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.links.WebViewActivity;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.login.addUser.AddUserActivity;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.login.forgetPassword.RecoverPasswordActivity;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.login.login.changePasswordOnFirstLogin.ChangePasswordOnFirstLoginActivity;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.login.profiles.ProfileSelectionActivity;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.main.MainBaseActivity;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.ThemeUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import stubs.api.ApiServer;

/** The login as the launcher shows it, against the API stand-in; API calls run in step. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    /**
     * Started afresh in each setUp; tests read its data() tree to see what the login sent.
     */
    private ApiServer server;
    /**
     * Set by start and read by view, started and assertSignedIn, so every helper needs start to
     * have run first.
     */
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        // ButterKnife takes clicks again only after its re-enable message, which a test that ended
        // before it ran (this one or another) leaves undone.
        Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        guard.setAccessible(true);
        // Passing null as the receiver only works because the field is static, so this one write
        // reopens the guard for every listener in the JVM.
        guard.setBoolean(null, true);
        server = ApiServer.start();
        // Every request for the io scheduler now gets trampoline, which runs the work in place;
        // tearDown's reset restores the real scheduler for later tests.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private LoginActivity start(Intent intent) {
        // setup takes the activity through create, start, resume and visible, so the fragment and
        // its views exist before any helper looks them up.
        activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Runs work posted to the main looper during launch, such as fragment transactions, before
        // the test inspects the screen.
        idle();
        return activity;
    }

    private LoginActivity start() {
        // Builds the intent the home screen would send, so the launcher path into LoginActivity is
        // the one under test.
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    private static void idle() {
        // Runs every task queued on the main looper so far; helpers call it after each action
        // because results posted to the main thread only land then.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T view(int id) {
        // The generic return lets the caller pick the view type, as in this.<EditText>view(...); a
        // wrong type fails with ClassCastException at the call site.
        return activity.findViewById(id);
    }

    private void signIn(String login, String password) {
        this.<EditText>view(R.id.login_field).setText(login);
        this.<EditText>view(R.id.password_field).setText(password);
        view(R.id.login_activity_button).performClick();
        // Lets whatever the click posted to the main looper, including the handled login reply,
        // run before assertions.
        idle();
    }

    private Intent started(Class<? extends Activity> type) {
        // Pops the oldest unread launch, so successive calls walk the launches in order. With none
        // left the intent is null and the next line throws NullPointerException instead of failing
        // an assertion.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static AlertDialog dialog() {
        // Returns null when no dialog was shown; a dialog of another class fails the cast.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        // AlertDialog puts its setMessage text in the platform message view, so this reads the
        // shown message whatever the layout.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Checks the full handoff: MainBaseActivity launched with the parceled user and profile, and
     * the login activity finishing so it is not left under the main screen.
     */
    private void assertSignedIn(String name, String profile) {
        Intent main = started(MainBaseActivity.class);
        assertEquals(name, Parcels.<User>unwrap(main.getParcelableExtra(MainBaseActivity.EXTRA_USER)).getName());
        assertEquals(profile, Parcels.<ContextProfile>unwrap(main.getParcelableExtra(MainBaseActivity.EXTRA_PROFILE)).getName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLauncherShowsTheLoginForm() {
        start();

        // get(0) assumes the login fragment is the first fragment the activity added.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof LoginFragment);
        assertEquals(View.VISIBLE, view(R.id.main_layout).getVisibility());
        // the keyboard takes the logo's room while it is up
        ((LoginFragment) activity.getSupportFragmentManager().getFragments().get(0)).setSchoolLogoVisible(false);
        assertEquals(View.GONE, view(R.id.login_school_logo).getVisibility());
        // No request is running at launch, so the progress view is gone.
        assertEquals(View.GONE, view(R.id.loading_status).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void goodCredentialsOpenTheMainScreenAndSendThePushAddress() {
        // Runs the periodic registration job once before the login screen opens. The test then
        // expects the login to send the device URL as read right after that run.
        Robolectric.buildService(PeriodicalGCMRegisterService.class).create().get().onHandleWork(new Intent());
        String deviceUrl = ThemeUtils.getDeviceUrl(RuntimeEnvironment.getApplication());
        start();
        signIn("ana", "1234");

        assertSignedIn("Ana Souza", "Unidade Centro");
        // The server's data keeps each login's sent fields under logins, keyed by login name.
        assertEquals(deviceUrl, server.data().getAsJsonObject("logins").getAsJsonObject("ana").get("deviceUrl").getAsString());
    }

    @Test
    public void wrongCredentialsShowTheApiMessageOverTheForm() {
        start();
        signIn("ana", "errada");

        // The text comes from the API's error reply, and the form stays on screen behind the
        // dialog.
        assertEquals("Login ou senha inválidos.", message(dialog()));
        assertEquals(View.VISIBLE, view(R.id.main_layout).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anEmptyFieldTakesTheFocusAndNothingIsAsked() {
        start();
        // With a login but no password the password field takes focus; with both empty the login
        // field does, so the login field is checked first.
        signIn("ana", "");
        assertTrue(view(R.id.password_field).hasFocus());

        signIn("", "");
        assertTrue(view(R.id.login_field).hasFocus());
        // Neither attempt showed a dialog, so no error reply was displayed.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, view(R.id.main_layout).getVisibility());
    }

    @Test
    public void nineTapsOpenTheUrlChooserWithTheSchoolsServersAndOkSavesTheUrl() {
        start();
        // Eight taps, with the looper drained after each, leave no dialog; only the ninth tap
        // below opens the chooser.
        for (int i = 0; i < 8; i++) {
            view(R.id.clicked_view).performClick();
            idle();
        }
        assertNull(ShadowDialog.getLatestDialog());
        view(R.id.clicked_view).performClick();

        AlertDialog dialog = dialog();
        ViewGroup buttons = dialog.findViewById(R.id.urls_button_layout);
        // The server buttons fill urls_button_layout, and the last child is expected to be the
        // homologation entry.
        Button homologation = (Button) buttons.getChildAt(buttons.getChildCount() - 1);
        assertEquals("Homologação", homologation.getText().toString());
        homologation.performClick();
        EditText url = dialog.findViewById(R.id.edt_url_custom_login);
        // A server button only fills the custom URL field; nothing is stored until the positive
        // button.
        assertEquals("https://api-homol.school-app.example/", url.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The positive button stored the field text as the base URL, showed a toast, and put the
        // same notice in login_info.
        assertEquals("https://api-homol.school-app.example/", PreferencesHelper.getInstance(activity)
                .getString(PreferencesHelper.APP_FILE, PreferencesHelper.BASE_URL_KEY));
        assertEquals(activity.getString(R.string.url_login_changed), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.url_login_changed), this.<TextView>view(R.id.login_info).getText().toString());
    }

    @Test
    public void theChooserCodeOpensTheFixedButtonsAndTheOtherActionClearsTheUrl() {
        // Seeds an earlier base URL so the clearing by the negative button can be seen.
        PreferencesHelper.getInstance(RuntimeEnvironment.getApplication())
                .putString(PreferencesHelper.APP_FILE, PreferencesHelper.BASE_URL_KEY, "https://old.example/");
        // The initial flow loads no permissions, so the layout's own buttons are offered.
        start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra(AppConstants.EXTRA_INITIAL_FLOW, true));
        // The same code typed in both fields opens the URL chooser in place of a login request.
        signIn("#url", "#url");

        AlertDialog dialog = dialog();
        dialog.findViewById(R.id.btn_url_api_teste).performClick();
        assertEquals("https://api-teste.school-app.example/",
                ((EditText) dialog.findViewById(R.id.edt_url_custom_login)).getText().toString());
        // The negative action removes the base URL entry, so the read below gives null rather than
        // the seeded value.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        assertNull(PreferencesHelper.getInstance(activity).getString(PreferencesHelper.APP_FILE, PreferencesHelper.BASE_URL_KEY));
        assertEquals(View.VISIBLE, view(R.id.main_layout).getVisibility());
    }

    @Test
    public void theLinksOpenPrivacyPolicyRecoveryRegistrationAndBack() {
        start();
        view(R.id.login_privacy_police).performClick();
        // WebViewActivity gets the policy address as the intent data and the title as a
        // CharSequence extra.
        Intent web = started(WebViewActivity.class);
        assertEquals("https://api.school-app.example/privacidade", web.getDataString());
        assertEquals("Política de privacidade", web.getCharSequenceExtra("title").toString());

        this.<EditText>view(R.id.login_field).setText("ana");
        idle();
        view(R.id.login_recover_password).performClick();
        // Text typed in the login field is handed to password recovery under EXTRA_LOGIN.
        assertEquals("ana", started(RecoverPasswordActivity.class).getStringExtra(RecoverPasswordActivity.EXTRA_LOGIN));

        idle();
        view(R.id.login_register_new_user).performClick();
        // Registration receives the parceled LoginResult, whose permissions allow adding a user.
        LoginResult handed = Parcels.unwrap(started(AddUserActivity.class).getParcelableExtra(AddUserActivity.EXTRA_LOGIN_RESULT));
        assertTrue(handed.getLoginPermissions().getCanAddUser());

        idle();
        view(R.id.login_back_button).performClick();
        // The back button finishes the login activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFirstLoginChangesThePasswordAndComesBackWith900ToSignIn() {
        start();
        signIn("carla", "primeira");

        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // A first login launches the password change for a result with request code 900 and the
        // typed password under USER_OLD_PASSWORD.
        assertEquals(900, request.requestCode);
        assertEquals("primeira", request.intent.getStringExtra("USER_OLD_PASSWORD"));
        ChangePasswordOnFirstLoginActivity change = Robolectric.buildActivity(ChangePasswordOnFirstLoginActivity.class,
                request.intent).setup().get();
        ((EditText) change.findViewById(R.id.new_password_field)).setText("nova123");
        ((EditText) change.findViewById(R.id.confirm_password_field)).setText("nova124");
        change.findViewById(R.id.change_password_button).performClick();
        idle();
        // A confirmation that differs from the new password keeps the change screen open.
        assertFalse(change.isFinishing());
        ((EditText) change.findViewById(R.id.confirm_password_field)).setText("nova123");
        change.findViewById(R.id.change_password_button).performClick();
        idle();

        // Matching passwords finish the change screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // startActivityForResult is also queued among plain launches, so this pops the change
        // screen's entry and started() later reads MainBaseActivity.
        shadowOf(activity).getNextStartedActivity();
        // Delivers the change screen's result as if it had returned; the request intent lets
        // Robolectric match it to request code 900.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(change).getResultIntent());
        idle();
        assertSignedIn("Carla Dias", "Unidade Centro");
    }

    @Test
    public void aPasswordTheApiRefusesIsShownAndNothingReturns() {
        start();
        signIn("carla", "primeira");
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        ChangePasswordOnFirstLoginActivity change = Robolectric.buildActivity(ChangePasswordOnFirstLoginActivity.class,
                request).setup().get();
        ((EditText) change.findViewById(R.id.new_password_field)).setText("primeira");
        ((EditText) change.findViewById(R.id.confirm_password_field)).setText("primeira");
        change.findViewById(R.id.change_password_button).performClick();
        idle();

        // A password the API refuses shows the API's message in a dialog on the change screen,
        // which stays open.
        assertEquals("Escolha uma senha diferente da atual.", message(dialog()));
        assertFalse(change.isFinishing());
    }

    @Test
    public void severalProfilesOpenTheChoiceAndComeBackWith800ToSignInOnTheChosenUrl() {
        start();
        signIn("davi", "5678");

        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Several profiles launch the profile chooser for a result with request code 800.
        assertEquals(800, request.requestCode);
        ProfileSelectionActivity choice = Robolectric.buildActivity(ProfileSelectionActivity.class, request.intent).setup().get();
        ListView profiles = choice.findViewById(R.id.profile_list);
        assertEquals(2, profiles.getCount());
        // Choosing the second row puts that profile's base URL in the result as REQUEST_BASE_URL.
        shadowOf(profiles).performItemClick(1);
        assertEquals("https://api.school-app.example/jardim/", shadowOf(choice).getResultIntent().getStringExtra("REQUEST_BASE_URL"));

        // Pops the chooser's plain-launch entry, as in the first-login test, so started() reads
        // the main screen.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(choice).getResultIntent());
        idle();
        // The main screen gets the chosen profile once the returned URL has been used to sign in.
        assertSignedIn("Davi Rocha", "Unidade Jardim");
    }
}
