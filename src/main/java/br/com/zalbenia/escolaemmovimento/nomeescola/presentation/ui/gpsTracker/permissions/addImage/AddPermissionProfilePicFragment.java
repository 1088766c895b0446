/*
 * Builds a padded TextView in code from the permission and flag that Factory.create stores in its
 * arguments. Three values, the user's name, the student's short name and a title for the kind of
 * permission, are formatted into gps_permission_details; a check mark is appended when the
 * fragment was opened for a new permission.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.permissions.addImage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.gpsTracker.GpsUserPermission;

/**
 * The details of an authorisation, where its person's picture is set: shows the permission it was
 * handed and whether it was opened right after the permission was made.
 */
public class AddPermissionProfilePicFragment extends Fragment {
    public static final String PERMISSION = "PERMISSION";
    public static final String IS_NEW = "IS_NEW";
    /**
     * Factory's constructor is private, so this shared instance is the only Factory there is.
     */
    public static final Factory factory = new Factory();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs the PERMISSION entry that Factory.create puts in; a fragment built any other way
        // has none, and the next statements read its fields.
        GpsUserPermission permission = requireArguments().getParcelable(PERMISSION);
        TextView view = new TextView(getContext());
        // setPadding takes pixels, not density-independent units.
        view.setPadding(32, 32, 32, 32);
        // Only a type exactly equal to "PERMANENTE" picks the permanent title; any other value,
        // null included, picks the temporary one, since equals is called on the literal.
        view.setText(getString(R.string.gps_permission_details, permission.user.name, permission.student.shortName,
                getString("PERMANENTE".equals(permission.type) ? R.string.permission_perm_btn_title : R.string.permission_temp_btn_title))
                + (requireArguments().getBoolean(IS_NEW) ? " ✓" : ""));
        return view;
    }

    public static final class Factory {
        private Factory() {
        }

        public Fragment create(GpsUserPermission permission, boolean isNew) {
            Bundle args = new Bundle();
            args.putParcelable(PERMISSION, permission);
            // When this entry is absent getBoolean returns false, so no check mark is shown.
            args.putBoolean(IS_NEW, isNew);
            AddPermissionProfilePicFragment fragment = new AddPermissionProfilePicFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
