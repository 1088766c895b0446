/*
 * Does all binding in its constructor: it looks up required views, wires their clicks through
 * debouncing listeners and copies seven boolean resources into the fragment's flags. unbind undoes
 * this once, nulling the fragment's view fields and detaching every listener the constructor set.
 * The click-view fields exist so unbind can reach the views that were given listeners.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.login.login;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.eem.colegiosaberjundiai.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds LoginFragment's views, flags and clicks from its layout and resources; the tap counter
 * (clicked_view) and the back button are optional, the layout may leave them out.
 */
public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees null and throws.
     */
    private LoginFragment target;
    /**
     * Holds each view given a listener, so unbind can remove it; the two optional ones stay null
     * when the layout leaves them out.
     */
    private View viewClickedView;
    private View viewLoginBackButton;
    private View viewLoginActivityButton;
    private View viewLoginRegisterNewUser;
    private View viewLoginRecoverPassword;
    private View viewLoginPrivacyPolice;

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;
        // One local reused for each click view in turn.
        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another type, and the description string names the field in the message.
        target.mLoginField = Utils.findRequiredViewAsType(source, R.id.login_field, "field 'mLoginField'", EditText.class);
        target.mPasswordField = Utils.findRequiredViewAsType(source, R.id.password_field, "field 'mPasswordField'", EditText.class);
        target.mForgetPassContainer = Utils.findRequiredViewAsType(source, R.id.login_forget_password_container, "field 'mForgetPassContainer'", View.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.login_progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mLoadingStatus = Utils.findRequiredViewAsType(source, R.id.loading_status, "field 'mLoadingStatus'", View.class);
        target.mLoadingMessage = Utils.findRequiredViewAsType(source, R.id.loading_message, "field 'mLoadingMessage'", TextView.class);
        target.mLoginMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mLoginMainLayout'", View.class);
        // The same view is looked up again later as a click target, so it is both a field and a
        // listener owner.
        target.mRegisterUser = Utils.findRequiredViewAsType(source, R.id.login_register_new_user, "field 'mRegisterUser'", Button.class);
        target.mRecoverPass = Utils.findRequiredViewAsType(source, R.id.login_recover_password, "field 'mRecoverPass'", Button.class);
        target.mPrivacyPolice = Utils.findRequiredViewAsType(source, R.id.login_privacy_police, "field 'mPrivacyPolice'", Button.class);
        target.mLoginBackButtonIcon = Utils.findRequiredViewAsType(source, R.id.login_back_button_icon, "field 'mLoginBackButtonIcon'", TextView.class);
        target.mBackgroundImage = Utils.findRequiredViewAsType(source, R.id.login_background_image, "field 'mBackgroundImage'", ImageView.class);
        target.mSchoolLogo = Utils.findRequiredViewAsType(source, R.id.login_school_logo, "field 'mSchoolLogo'", View.class);
        target.mLoginInfo = Utils.findRequiredViewAsType(source, R.id.login_info, "field 'mLoginInfo'", TextView.class);
        target.mMainView = Utils.findRequiredViewAsType(source, R.id.login_main_view, "field 'mMainView'", View.class);
        // findViewById returns null when the layout lacks this id, and then no listener is set and
        // no error is raised.
        view = source.findViewById(R.id.clicked_view);
        if (view != null) {
            viewClickedView = view;
            // Butterknife's debouncing listeners share one enabled flag: after a tap is handled,
            // taps on any of these views are dropped until the main thread runs the re-enable it
            // posted.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickLoginEmailEdt();
                }
            });
        }
        view = source.findViewById(R.id.login_back_button);
        if (view != null) {
            viewLoginBackButton = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickBackButton();
                }
            });
        }
        // The description names the method in the exception thrown when the view is missing.
        view = Utils.findRequiredView(source, R.id.login_activity_button, "method 'onClickViews'");
        viewLoginActivityButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on, so the four views that share onClickViews can be
                // told apart by their id.
                target.onClickViews(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_register_new_user, "method 'onClickViews'");
        viewLoginRegisterNewUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViews(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_recover_password, "method 'onClickViews'");
        viewLoginRecoverPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViews(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_privacy_police, "method 'onClickViews'");
        viewLoginPrivacyPolice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViews(p0);
            }
        });

        // Read from the source view's context at bind time; a missing bool resource throws
        // Resources.NotFoundException.
        Resources res = source.getContext().getResources();
        target.mIsAppContainer = res.getBoolean(R.bool.app_container);
        target.mChangeLoginProgressBarColor = res.getBoolean(R.bool.change_login_loading_background);
        target.mShowAddUserButtonAsIcon = res.getBoolean(R.bool.show_add_user_button_like_icon);
        target.mUseSecondaryColorStatusBar = res.getBoolean(R.bool.use_status_bar_lighter_color);
        target.mUseCustomStatusBarColor = res.getBoolean(R.bool.use_custom_status_bar_color);
        target.mShowBackgroundGradientImage = res.getBoolean(R.bool.show_gradient_image);
        target.mUseAdjustToResize = res.getBoolean(R.bool.use_adjust_resize);
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the bindings count as cleared from here on.
        this.target = null;

        target.mLoginField = null;
        target.mPasswordField = null;
        target.mForgetPassContainer = null;
        target.mProgressBar = null;
        target.mLoadingStatus = null;
        target.mLoadingMessage = null;
        target.mLoginMainLayout = null;
        target.mRegisterUser = null;
        target.mRecoverPass = null;
        target.mPrivacyPolice = null;
        target.mLoginBackButtonIcon = null;
        target.mBackgroundImage = null;
        target.mSchoolLogo = null;
        target.mLoginInfo = null;
        target.mMainView = null;

        // The optional views need a null check, mirroring the lookups in the constructor.
        if (viewClickedView != null) {
            viewClickedView.setOnClickListener(null);
            viewClickedView = null;
        }
        if (viewLoginBackButton != null) {
            viewLoginBackButton.setOnClickListener(null);
            viewLoginBackButton = null;
        }
        // The required views are always set, since the constructor throws if any is missing, so no
        // null check is needed.
        viewLoginActivityButton.setOnClickListener(null);
        viewLoginActivityButton = null;
        viewLoginRegisterNewUser.setOnClickListener(null);
        viewLoginRegisterNewUser = null;
        viewLoginRecoverPassword.setOnClickListener(null);
        viewLoginRecoverPassword = null;
        viewLoginPrivacyPolice.setOnClickListener(null);
        viewLoginPrivacyPolice = null;
    }
}
