/*
 * Hosts the entrance-management screen: a toolbar whose title is replaced by a centred segmented
 * control, a banner for error and no-connection messages, and one ManageEntrancesFragment built
 * from the launch Intent's extras. The two static starters build that Intent, either copying a
 * given Bundle or wrapping an entrance list with Parceler under the "ENTRANCES" key. onCreate
 * binds the views and builds the action bar before it creates the fragment, because the fragment
 * is registered as the segmented control's click listener. showError and setNoConnectionVisible
 * write to the same banner and text view, so the last call decides what is shown.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.manageEntrances.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.error.DataParseException;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.gpsTracker.Entrance;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.activity.BaseActivityFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.manageEntrances.ManageEntrancesFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.ThemeUtils;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.components.segmentedControl.SegmentedControl;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.parceler.Parcels;

public class ManageEntrancesActivity extends BaseActivityFragment {

    /**
     * Filled by ButterKnife.bind in onCreate through the matching view-binding class, which
     * assigns these fields directly and so needs them non-private.
     */
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.no_connection_banner)
    public LinearLayout mNoConnectionBanner;
    @BindView(R.id.error_message_tv)
    public TextView mErrorMessageText;
    /**
     * Created only when the Intent carries extras; otherwise it stays null and no fragment is
     * shown.
     */
    private ManageEntrancesFragment mFragment;

    public static void startFromBundle(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, ManageEntrancesActivity.class);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    /**
     * The list travels as a Parcelable extra under the "ENTRANCES" key, and onCreate later hands
     * the whole extras Bundle to the fragment.
     */
    public static void startWithEntrances(Activity activity, List<Entrance> entrances) {
        Intent intent = new Intent(activity, ManageEntrancesActivity.class);
        intent.putExtra("ENTRANCES", Parcels.wrap(entrances));
        activity.startActivity(intent);
    }

    /**
     * Set only by setupCustomActionBar, so it is null until onCreate has called that method.
     */
    public SegmentedControl mSegmentedControl;

    private void setupCustomActionBar() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent; the layout's root is cast to SegmentedControl below, so that
        // cast fails if the root becomes another view type.
        View v = inflater.inflate(R.layout.manage_entrances_custom_action_bar, null);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(v);
        }

        // The cast expects ActionBar layout params, which the view receives when it is set as the
        // custom view above; gravity is written into this same object at the end, which centres
        // the control in the action bar.
        androidx.appcompat.app.ActionBar.LayoutParams params =
                (androidx.appcompat.app.ActionBar.LayoutParams) v.getLayoutParams();

        // Fixes the control at 300 dp, converted to pixels for the current screen density.
        v.getLayoutParams().width = ThemeUtils.dpToPx(
                getResources(),
                300
        );

        mSegmentedControl = (SegmentedControl) v;
        mSegmentedControl.setCornerRadius(8);
        mSegmentedControl.setSelectedColor(
                ThemeUtils.getPrimaryColor(this)
        );
        params.gravity = Gravity.CENTER;
    }

    @Override
    public void showError(Exception e) {
        String errorMsg;
        String statusCode;
        // Parse errors carry their own code and localized message; any other exception falls back
        // to code "0" and the generic error string.
        if (e instanceof DataParseException) {
            statusCode = ((DataParseException) e).getErrorCode();
            errorMsg = ((DataParseException) e).getErrorMessage(this);
        } else {
            statusCode = "0";
            errorMsg = getString(R.string.error);
        }

        // The code is handled even when the screen is not visible; only the banner below is
        // skipped.
        handleErrorCode(statusCode);

        if (!mIsVisible) {
            return;
        }

        mErrorMessageText.setText(errorMsg);
        mNoConnectionBanner.setVisibility(View.VISIBLE);
        // The banner hides itself after 3000 ms, and only if the activity is still visible by
        // then; each call posts its own hide.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Hops to the UI thread before touching the view, since a Handler built with no
                // arguments runs on the looper of the thread that created it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mIsVisible) {
                            mNoConnectionBanner.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }, 3000);
    }

    @Override
    protected void setNoConnectionVisible(boolean isVisible) {
        // Resets the text to the no-connection message even when hiding, since showError may have
        // left an error message in the same view.
        mErrorMessageText.setText(getString(R.string.no_connection));
        mNoConnectionBanner.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_entrance_activity);

        mIsTopActivity = true;
        // Binding must come before setupToolbar and setupCustomActionBar, which rely on the bound
        // toolbar.
        ButterKnife.bind(this);

        setupToolbar("", mToolbar, false);

        setupCustomActionBar();

        // Without extras no fragment is added and the segmented control gets no click listener.
        if (getIntent().getExtras() != null) {
            mFragment = ManageEntrancesFragment.newInstance(getIntent().getExtras());
            mSegmentedControl.setOnSegmentedControlClick(mFragment);
            addFragment(mFragment, R.id.main_activity_fragment_container, ManageEntrancesFragment.class.getSimpleName());
        }

        // Keeps the screen on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
