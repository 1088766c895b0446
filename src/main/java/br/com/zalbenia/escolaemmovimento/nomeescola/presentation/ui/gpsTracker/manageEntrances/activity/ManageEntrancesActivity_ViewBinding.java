/*
 * Connects ManageEntrancesActivity to its layout: the constructor lets the base binding fill the
 * inherited fields, then looks up the toolbar, banner and message view by id and stores them in
 * the activity's public fields. unbind reverses this, clearing the stored target so a second call
 * throws IllegalStateException, then nulls the three fields before the base class releases its
 * own.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.manageEntrances.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.activity.BaseActivityFragment_ViewBinding;

import butterknife.internal.Utils;

public class ManageEntrancesActivity_ViewBinding extends BaseActivityFragment_ViewBinding {
    private ManageEntrancesActivity target;

    public ManageEntrancesActivity_ViewBinding(ManageEntrancesActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails at once if the id is missing from the layout or names a view of
        // another type; the quoted text names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mNoConnectionBanner = Utils.findRequiredViewAsType(source, R.id.no_connection_banner, "field 'mNoConnectionBanner'", LinearLayout.class);
        target.mErrorMessageText = Utils.findRequiredViewAsType(source, R.id.error_message_tv, "field 'mErrorMessageText'", TextView.class);
    }

    @Override
    public void unbind() {
        ManageEntrancesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mToolbar = null;
        target.mNoConnectionBanner = null;
        target.mErrorMessageText = null;
        super.unbind();
    }
}
