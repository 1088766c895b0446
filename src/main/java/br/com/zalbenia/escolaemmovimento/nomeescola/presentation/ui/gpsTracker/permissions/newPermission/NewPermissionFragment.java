/*
 * Makes a padded TextView in code that shows the gps_new_permission string; it reads no arguments,
 * and Factory.create returns a plain new instance of it.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.permissions.newPermission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.eem.colegiosaberjundiai.R;

/**
 * Where a new authorisation is made; it is handed nothing and shows its title.
 */
public class NewPermissionFragment extends Fragment {
    /**
     * Factory's constructor is private, so this shared instance is the only Factory there is.
     */
    public static final Factory factory = new Factory();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        // setPadding takes pixels, not density-independent units.
        view.setPadding(32, 32, 32, 32);
        view.setText(R.string.gps_new_permission);
        return view;
    }

    public static final class Factory {
        private Factory() {
        }

        public Fragment create() {
            return new NewPermissionFragment();
        }
    }
}
