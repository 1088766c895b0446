/*
 * Runs the login screen: it reads launch arguments, inflates and binds the layout, injects both
 * presenters through a Dagger component, and styles the screen from boolean resource flags and a
 * constant. A tap on the login button goes through doLogin, which checks the fields and then
 * either opens the server URL chooser or asks loginPresenter to sign in. The presenter answers
 * through the view callbacks (showProfiles, loginWithProfile, openChangePassword, loadUser,
 * showError, handleLoginResult). loadUser then starts a resource load, and onResourcesLoaded
 * either refreshes the permissions or moves to the main screen. Both presenters are attached in
 * onStart and released in onStop, and the chosen server URL lives in baseUrl and in preferences.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.login.login;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.config.AppConstants;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.error.DataParseException;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.preferences.PreferencesHelper;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl.PeriodicalGCMRegisterService;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.contextProfile.ContextProfile;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.permission.LoginPermissions;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.permission.ServerURLS;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.LoginResult;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.BaseFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.navigation.ProfileNavigator;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.resources.ContextHolder;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.resources.ResourcesContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.links.WebViewActivity;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.login.addUser.AddUserActivity;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.login.forgetPassword.RecoverPasswordActivity;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.login.login.changePasswordOnFirstLogin.ChangePasswordOnFirstLoginActivity;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.login.login.contract.DaggerLoginComponent;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.login.login.contract.LoginContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.main.MainBaseActivity;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.DialogUtils;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.LayoutHelper;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.ThemeUtils;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.drawable.DrawableUtils;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

public class LoginFragment extends BaseFragment
        implements ResourcesContract.CommonView, LoginContract.LoginView, LayoutHelper.Listener {

    /**
     * The bundle becomes the fragment arguments, which onCreateView reads for the initial-flow
     * flag and the wrapped LoginPermissions; a null bundle leaves both at their defaults (false
     * and null).
     */
    public static LoginFragment newInstance(Bundle extras) {
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * Both presenters stay null until the Dagger injection in onCreateView, so no method that uses
     * them may run before the view is created.
     */
    @Inject
    public ResourcesContract.CommonPresenter commonPresenter;
    @Inject
    public LoginContract.LoginPresenter loginPresenter;

    @BindView(R.id.login_field)
    public EditText mLoginField;
    @BindView(R.id.password_field)
    public EditText mPasswordField;
    @BindView(R.id.login_forget_password_container)
    public View mForgetPassContainer;
    @BindView(R.id.login_progress_bar)
    public ProgressBar mProgressBar;
    @BindView(R.id.loading_status)
    public View mLoadingStatus;
    @BindView(R.id.loading_message)
    public TextView mLoadingMessage;
    @BindView(R.id.main_layout)
    public View mLoginMainLayout;
    @BindView(R.id.login_register_new_user)
    public Button mRegisterUser;
    @BindView(R.id.login_recover_password)
    public Button mRecoverPass;
    @BindView(R.id.login_privacy_police)
    public Button mPrivacyPolice;
    @BindView(R.id.login_back_button_icon)
    public TextView mLoginBackButtonIcon;
    @BindView(R.id.login_background_image)
    public ImageView mBackgroundImage;
    @BindView(R.id.login_school_logo)
    public View mSchoolLogo;
    @BindView(R.id.login_info)
    public TextView mLoginInfo;
    @BindView(R.id.login_main_view)
    public View mMainView;

    /**
     * These flags are read from resources when ButterKnife binds the view, and they pick the
     * styling branches in onViewCreated and the register button text.
     */
    @BindBool(R.bool.app_container)
    public boolean mIsAppContainer;
    @BindBool(R.bool.change_login_loading_background)
    public boolean mChangeLoginProgressBarColor;
    @BindBool(R.bool.show_add_user_button_like_icon)
    public boolean mShowAddUserButtonAsIcon;
    @BindBool(R.bool.use_status_bar_lighter_color)
    public boolean mUseSecondaryColorStatusBar;
    @BindBool(R.bool.use_custom_status_bar_color)
    public boolean mUseCustomStatusBarColor;
    @BindBool(R.bool.show_gradient_image)
    public boolean mShowBackgroundGradientImage;
    @BindBool(R.bool.use_adjust_resize)
    public boolean mUseAdjustToResize;
    private Unbinder unbinder;

    /**
     * A null or empty value means no URL has been chosen; getBaseUrl then substitutes the
     * pre-login URL string resource and caches it here.
     */
    private String baseUrl;

    private LayoutInflater layoutInflater;
    /**
     * May stay null for the whole screen; every reader checks for null before using it.
     */
    private LoginPermissions loginPermissions;
    private boolean isInitialFlow;
    private LayoutHelper layoutHelper;
    /**
     * Computed at the end of onViewCreated and passed into every login call.
     */
    private String deviceUrl;

    /**
     * Pairs with onStop, so the presenters and the layout listener are bound again each time the
     * fragment becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        commonPresenter.attachView(this);
        loginPresenter.attachView(this);
        layoutHelper.setListener(this);
    }

    /**
     * Besides unbinding, resets the loading state, so the form shows instead of the spinner when
     * the screen comes back.
     */
    @Override
    public void onStop() {
        super.onStop();
        loginPresenter.detachView();
        commonPresenter.attachView(null);
        showLoading(false);

        layoutHelper.setListener(null);
    }

    @Override
    public void showEmptyLogin() {
        // Goes through showLoginError so that the connectivity check and the choice of alert apply
        // here too.
        showLoginError(new DataParseException("", "", null));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Reset on every view creation; until the URL chooser saves a value, getBaseUrl falls back
        // to the pre-login resource.
        baseUrl = null;
        layoutInflater = inflater;

        if (getArguments() != null) {
            isInitialFlow = getArguments().getBoolean(AppConstants.EXTRA_INITIAL_FLOW, false);
            loginPermissions = Parcels.unwrap(getArguments().getParcelable(LoginActivity.EXTRA_LOGIN_PERMISSIONS));
        } else {
            isInitialFlow = false;

            loginPermissions = null;
        }

        View view = inflater.inflate(R.layout.login_activity, container, false);
        // Binding must come before attachPresenters, because setAppContainer reads
        // mIsAppContainer, a bound resource flag.
        unbinder = ButterKnife.bind(this, view);

        // Injection must also come before attachPresenters; otherwise commonPresenter would still
        // be null.
        DaggerLoginComponent.builder()
                .contextHolder(new ContextHolder(getActivity()))
                .applicationComponent(getAppComponent())
                .build().inject(this);

        attachPresenters();

        // Created here and given its listener in onStart, which runs after onCreateView.
        layoutHelper = new LayoutHelper(view);

        // Turns off the disappearing animation on both containers; on API 16 and later the
        // changing animation is turned on, so size changes animate.
        enableTransitionType(mForgetPassContainer, LayoutTransition.DISAPPEARING, false);
        enableTransitionType(mLoginMainLayout, LayoutTransition.DISAPPEARING, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            enableTransitionType(mForgetPassContainer, LayoutTransition.CHANGING, true);
            enableTransitionType(mLoginMainLayout, LayoutTransition.CHANGING, true);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Returns when the fragment is no longer attached, because every step below needs the
        // activity for colors or the window.
        if (getActivity() == null) {
            return;
        }

        if (mIsAppContainer) {
            updateRegisterButton();

            // The loading text and spinner turn white only outside the initial flow and when the
            // flag asks for it; in all other cases the text takes the base app color.
            if (!isInitialFlow && mChangeLoginProgressBarColor) {
                mLoadingMessage.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                // setIndeterminateTintList exists only from API 21, so older devices keep the
                // default spinner tint.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mProgressBar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.white)));
                }
            } else {
                mLoadingMessage.setTextColor(ContextCompat.getColor(getActivity(), R.color.base_color_app));
            }
        }

        if (mUseSecondaryColorStatusBar) {
            uiHelper.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.base_color_app_secondary));
        }

        // If both status bar flags are set, this custom color is applied second and wins.
        if (mUseCustomStatusBarColor) {
            uiHelper.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.status_bar_color_login));
        }

        int whiteColor = ContextCompat.getColor(getActivity(), R.color.white);

        if (AppConstants.USE_SECONDARY_COLOR_LOGIN) {
            mMainView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.base_color_app_secondary));
            mLoginMainLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.base_color_app_secondary));
            mRegisterUser.setAlpha(1.0f);
            mRegisterUser.setBackgroundResource(R.drawable.round_shape_app_color);
            mRegisterUser.setTextColor(whiteColor);
            mPrivacyPolice.setTextColor(whiteColor);
            mRecoverPass.setTextColor(whiteColor);
            mLoginField.setBackgroundColor(whiteColor);
            mPasswordField.setBackgroundColor(whiteColor);
            mLoginField.setTextColor(ContextCompat.getColor(getActivity(), R.color.base_color_app));
            mPasswordField.setTextColor(ContextCompat.getColor(getActivity(), R.color.base_color_app));
        }

        if (mShowAddUserButtonAsIcon) {
            String fontAwesome = getString(R.string.fa_question_circle_o);
            // The string resource holds an icon glyph; Html.fromHtml renders it and the font
            // applied next draws it as an icon.
            mRegisterUser.setText(Html.fromHtml(fontAwesome));
            CalligraphyUtils.applyFontToTextView(getActivity(), mRegisterUser, "fonts/Font-Awesome.ttf");
        }

        int textColor = ContextCompat.getColor(getActivity(), R.color.base_color_app);
        DrawableUtils.applyIcon(getString(R.string.fa_angle_left), mLoginBackButtonIcon, textColor, getActivity());

        // Unless the resize flag is set, the window pans to keep the focused field visible when
        // the keyboard opens.
        if (!mUseAdjustToResize) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        if (mShowBackgroundGradientImage && mBackgroundImage != null) {
            // Draws a two-color gradient running from bottom to top, with colors from uiHelper, in
            // place of the background image.
            mBackgroundImage.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                    new int[]{uiHelper.getGradientStartColor(), uiHelper.getGradientEndColor()}));
        }

        deviceUrl = ThemeUtils.getDeviceUrl(getActivity());
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ProfileNavigator.REQUEST_PROFILE && resultCode == Activity.RESULT_OK) {
            loginPresenter.attachView(this);
            loginWithProfile(new ContextProfile(data.getStringExtra("REQUEST_BASE_URL")));
        } else if (requestCode == 900 && resultCode == Activity.RESULT_OK) {
            loginPresenter.attachView(this);
            showLoading(true);
            User user = Parcels.unwrap(data.getParcelableExtra("USER_INFO"));
            user.setSelected(true);
            loginPresenter.loginWithUser(user);
        }
    }

    /**
     * In icon mode the text is left alone. Outside container mode it changes only when permissions
     * are known and forbid adding users; in container mode it always changes.
     */
    private void updateRegisterButton() {
        if (mShowAddUserButtonAsIcon) {
            return;
        }

        if (!mIsAppContainer) {
            if (loginPermissions != null && !loginPermissions.getCanAddUser()) {
                mRegisterUser.setText(R.string.how_register_user);
            }
        } else {
            mRegisterUser.setText(R.string.how_register_user);
        }
    }

    /**
     * In the initial flow the resource load is skipped here; otherwise it starts with no user.
     */
    private void attachPresenters() {
        if (getActivity() == null) {
            return;
        }

        commonPresenter.attachView(this);
        commonPresenter.setAppContainer(mIsAppContainer);
        if (!isInitialFlow) {
            commonPresenter.loadResources(null, true);
        }
    }

    /**
     * The web screen's title is taken from the privacy button label, whatever the URL.
     */
    public void openWebView(String url) {
        Intent web = new Intent(getActivity(), WebViewActivity.class);
        web.setData(Uri.parse(url));
        web.putExtra("title", mPrivacyPolice.getText());
        startActivity(web);
    }

    public void recoverPassword() {
        // When the permissions carry a non-empty add-user URL, that URL opens in an external
        // viewer. Otherwise the password recovery screen starts with the login already typed
        // filled in.
        if (loginPermissions != null && !ThemeUtils.isNullOrEmpty(loginPermissions.getAddUserUrl())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(loginPermissions.getAddUserUrl()));
            startActivity(intent);
        } else {
            RecoverPasswordActivity.start(getActivity(), mLoginField.getText().toString());
        }
    }

    public void openPrivacyPolicy() {
        // Falls back to a fixed default link when the permissions or their link are missing.
        String url = loginPermissions == null || loginPermissions.privacyPolicyLink == null ? "https://privacy.example/politica-de-privacidade/" : loginPermissions.privacyPolicyLink;
        openWebView(url);
    }

    private void openAddUser() {
        // In container mode, or with no permissions, the field is replaced by a freshly built
        // LoginPermissions before launch; the new object stays in place for later
        // updateRegisterButton and recoverPassword calls.
        if (loginPermissions == null || mIsAppContainer) {
            loginPermissions = new LoginPermissions(false, "", "");
        }

        LoginResult loginResult = new LoginResult();
        loginResult.setLoginPermissions(loginPermissions);
        AddUserActivity.start(getActivity(), loginResult);
    }

    @Override
    public void onResourcesLoaded(LoginResult loginResult) {
        // A result that carries permissions means the user is still on the login stage, so the
        // form is shown again with updated permissions. A result without them is treated as a
        // finished login.
        if (loginResult.getLoginPermissions() != null) {
            loginPermissions = loginResult.getLoginPermissions();
            showLoading(false);
            updateRegisterButton();
        } else {
            goToMainScreen(loginResult);
        }
    }

    @Override
    public void onLoadError(Exception e) {

    }

    @Override
    public void loadUser(User user) {
        // Runs after the presenter authenticates; unlike the call in attachPresenters it passes
        // the user and false.
        commonPresenter.loadResources(user, false);
    }

    @Override
    public void openChangePassword(User user, String oldPassword) {
        Intent intent = new Intent(getActivity(), ChangePasswordOnFirstLoginActivity.class);
        // Sends the user, the old password and the current base URL. The activity starts it with
        // request code 900, the code onActivityResult matches.
        intent.putExtra("USER_INFO", Parcels.wrap(user));
        intent.putExtra("USER_OLD_PASSWORD", oldPassword);
        intent.putExtra("CUSTOM_BASE_URL", getBaseUrl());
        if (getActivity() != null) {
            getActivity().startActivityForResult(intent, 900);
        }
    }

    @Override
    public void showProfiles(List<ContextProfile> profiles) {
        // The list is not used here; the picker's choice comes back through onActivityResult under
        // REQUEST_PROFILE.
        ProfileNavigator.openProfileSelection(getActivity());
    }

    @Override
    public void loginWithProfile(ContextProfile profile) {
        showLoading(true);
        // Reads the fields again and sends the profile URL as the first argument, where doLogin
        // sends null.
        loginPresenter.login(profile.getUrl(), mLoginField.getText().toString(), mPasswordField.getText().toString(), deviceUrl, getBaseUrl());
    }

    @Override
    public void handleLoginResult(boolean showError, Exception e) {
        // Does something only when asked to: it clears the spinner and shows a generic error
        // alert.
        if (showError) {
            showLoading(false);
            uiHelper.showAlert(R.string.error, null, null);
        }
    }

    @Override
    public void showError(Exception e, LoginResult loginResult) {
        // The presenter decides how the error is shown, usually by calling back into this view.
        loginPresenter.handleError(e);
    }

    @Override
    public void onUrlDownloaded(boolean successful, String url) {
    }

    // Tapping this view more than eight times opens the server URL chooser.
    @OnClick(R.id.clicked_view)
    @Optional
    public void onClickLoginEmailEdt() {
        // Pre-increment: taps one to eight raise the count to 1..8, the ninth makes it 9, which
        // passes 8, and the count then resets to 0.
        if (++logoTapCount > 8) {
            logoTapCount = 0;
            showUrlChooserDialog();
        }
    }

    @OnClick(R.id.login_back_button)
    @Optional
    public void onClickBackButton() {
        if (getActivity() == null) {
            return;
        }

        getActivity().onBackPressed();
    }

    public String getBaseUrl() {
        // Caches the fallback in the field, so after saveBaseUrl(null) the next call returns the
        // pre-login resource again.
        if (ThemeUtils.isNullOrEmpty(baseUrl)) {
            baseUrl = getString(R.string.base_api_pre_login);
        }

        return baseUrl;
    }

    public void saveBaseUrl(String url) {
        baseUrl = url;
        // Null is stored as well, which clears the saved choice under the "baseUrl" key.
        PreferencesHelper.getInstance(getActivity()).putString("br.com.eem.colegiosaberjundiai", "baseUrl", url);
    }

    private void showUrlChooserDialog() {
        View dialogView = layoutInflater.inflate(R.layout.login_url_choose_alert, null, false);
        final EditText urlEditText = (EditText) dialogView.findViewById(R.id.edt_url_custom_login);
        // Prefilled with the URL in effect, the fallback if none was chosen.
        urlEditText.setText(getBaseUrl());

        // With no server list from the permissions, the fixed buttons in the layout each copy
        // their own label into the field.
        if (loginPermissions == null || loginPermissions.apiUrls == null || loginPermissions.apiUrls.size() <= 0) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Button button = (Button) view;
                    urlEditText.setText(button.getText());
                }
            };

            dialogView.findViewById(R.id.btn_url_ngrok).setOnClickListener(listener);
            dialogView.findViewById(R.id.btn_url_local).setOnClickListener(listener);
            dialogView.findViewById(R.id.btn_url_api_teste).setOnClickListener(listener);
            dialogView.findViewById(R.id.btn_url_api_homol).setOnClickListener(listener);
            dialogView.findViewById(R.id.btn_url_api).setOnClickListener(listener);
        } else {
            // With a server list, each button's label is matched against the descriptions, and the
            // field gets that entry's URL.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Button button = (Button) view;
                    String url = "";

                    // The loop keeps the last match; if no entry matches, or only entries with a
                    // null URL do, the field is set to the empty string.
                    for (ServerURLS loginServerUrl : loginPermissions.apiUrls) {

                        if (loginServerUrl.url != null && loginServerUrl.description.equals(button.getText())) {
                            url = loginServerUrl.url;
                        }
                    }

                    urlEditText.setText(url);
                }
            };

            // The fixed buttons are hidden, and one full-width button per server entry is added
            // instead.
            dialogView.findViewById(R.id.urls_placeholders_layout).setVisibility(View.GONE);

            LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.urls_button_layout);

            for (ServerURLS loginServerUrl : loginPermissions.apiUrls) {
                String description = loginServerUrl.description;
                Button loginUrlButton = new Button(dialogView.getContext());
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                loginUrlButton.setLayoutParams(lp);
                loginUrlButton.setText(description);
                loginUrlButton.setOnClickListener(listener);
                layout.addView(loginUrlButton);
            }
        }

        // The first listener clears the stored URL, so logins go back to the pre-login address.
        // The second saves the typed text and updates the info label.
        DialogUtils.createDialog(getActivity(), dialogView, getString(R.string.app_name), null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveBaseUrl(null);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() == null) {
                    return;
                }

                saveBaseUrl(urlEditText.getText().toString());
                String preLoginUrl = getString(R.string.base_api_pre_login);

                // baseUrl now holds what was just saved. Empty, or equal to the pre-login URL,
                // restores the normal info text; anything else shows a notice and labels the
                // screen as using a changed URL.
                if (ThemeUtils.isNullOrEmpty(baseUrl) || baseUrl.contentEquals(preLoginUrl)) {
                    if (mLoginInfo != null) mLoginInfo.setText(R.string.login_info);
                } else {
                    uiHelper.dismissMessages();

                    uiHelper.showMessage(getString(R.string.url_login_changed));
                    if (mLoginInfo != null) mLoginInfo.setText(R.string.url_login_changed);
                }
            }
        }).show();
    }

    @Override
    public void showLoading(Boolean show) {
        // Messages are dismissed in both directions, so an older alert never sits over the spinner
        // or the restored form.
        uiHelper.dismissMessages();

        if (show) {
            mLoginMainLayout.setVisibility(View.GONE);
            mLoadingStatus.setVisibility(View.VISIBLE);
            mLoadingMessage.setVisibility(View.VISIBLE);
            mLoadingMessage.setText(R.string.login_progress_signing_in);
        } else {
            // Hiding only switches the form and status container back; the loading message's own
            // visibility stays as it was.
            mLoginMainLayout.setVisibility(View.VISIBLE);
            mLoadingStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoginError(Exception e) {
        // Checked in order: no connection comes first whatever the exception. Next is a parse
        // error with the multiple-users code, then the parse error's message, or the
        // authentication text when that message is empty. Anything else gets the generic error.
        showLoading(false);

        if (!ThemeUtils.isConnected(getActivity())) {
            uiHelper.showAlert(R.string.dialog_message_no_connection, null, null);
        } else if (e != null && e instanceof DataParseException) {
            DataParseException parseException = (DataParseException) e;
            if (parseException.getErrorCode().contentEquals("ERROR_HAS_USERS_FOR_URL")) {
                uiHelper.showAlert(R.string.error_has_users_for_url, null, null);
            } else {
                if (parseException.getMessage() == null || parseException.getMessage().isEmpty()) {
                    uiHelper.showAlert(R.string.error_autentication, null, null);
                } else {
                    uiHelper.showAlert(parseException.getMessage(), null, null);
                }
            }
        } else {
            uiHelper.showAlert(R.string.error, null, null);
        }
    }

    public void doLogin() {
        final String login = mLoginField.getText().toString();
        final String password = mPasswordField.getText().toString();

        View view = null;
        boolean cancel = false;

        // The password is checked before the login, so when both are empty the later assignment
        // wins and focus goes to the login field.
        if (TextUtils.isEmpty(password)) {
            cancel = true;
            view = mPasswordField;
        }

        if (TextUtils.isEmpty(login)) {
            cancel = true;
            view = mLoginField;
        }

        if (cancel) {
            view.requestFocus();
        } else if (loginPresenter.shouldShowUrlChooser(login, password)) {
            showUrlChooserDialog();
        } else {
            showLoading(true);
            // Null profile URL: a plain login, unlike the profile retry in loginWithProfile.
            loginPresenter.login(null, login, password, deviceUrl, getBaseUrl());
        }
    }

    @Override
    public void setSchoolLogoVisible(boolean visible) {
        // GONE, not INVISIBLE, so the layout closes the logo's space.
        mSchoolLogo.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields must not be used until the view is created again.
        unbinder.unbind();
    }

    @Override
    public void onPasswordStatus(boolean passwordStatus, String month) {

    }

    /**
     * Not reset in onCreateView, so taps add up for the whole life of this fragment instance.
     */
    private int logoTapCount = 0;

    @OnClick({R.id.login_activity_button, R.id.login_register_new_user,
            R.id.login_recover_password, R.id.login_privacy_police})
    public void onClickViews(View view) {

        // Each of the four bound buttons goes to its own action; any other id does nothing.
        switch (view.getId()) {

            case R.id.login_privacy_police:
                openPrivacyPolicy();
                break;

            case R.id.login_register_new_user:
                openAddUser();
                break;

            case R.id.login_recover_password:
                recoverPassword();
                break;

            case R.id.login_activity_button:
                doLogin();
                break;

            default:
                break;
        }
    }

    private void goToMainScreen(LoginResult loginResult) {
        if (getActivity() == null) {
            return;
        }
        
        // Queues push registration work before the main screen starts.
        Intent registerIntent = new Intent(getActivity(), PeriodicalGCMRegisterService.class);
        PeriodicalGCMRegisterService.enqueueWork(getActivity(), registerIntent);
        MainBaseActivity.start(getActivity(), loginResult.getUser(), loginResult.getProfile());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // On API 16 and later finishAffinity also closes the activities below in this task;
            // the finish call that follows covers older versions.
            getActivity().finishAffinity();
        }

        getActivity().finish();
    }
}
