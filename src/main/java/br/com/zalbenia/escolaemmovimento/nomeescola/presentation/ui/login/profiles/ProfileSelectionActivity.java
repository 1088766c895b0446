/*
 * Shows the profiles the login presenter saved as JSON in the app preferences. Each row is
 * labelled with the profile's name, or with its URL when the name is null. A tap returns the
 * chosen URL with RESULT_OK and closes the screen.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.login.profiles;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.preferences.PreferencesHelper;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.contextProfile.ContextProfile;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.activity.BaseActivityFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.navigation.ProfileNavigator;

/**
 * Lists the profiles the sign-in answered with; a tap returns the profile's URL as
 * REQUEST_BASE_URL.
 */
public class ProfileSelectionActivity extends BaseActivityFragment {

    public static final String EXTRA_BASE_URL = "REQUEST_BASE_URL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_selection_activity);
        setTitle(R.string.profile_selection_title);

        // Nothing stored gives an empty list, so the screen opens with no rows instead of failing.
        String json = PreferencesHelper.getInstance(this).getString(PreferencesHelper.APP_FILE, ProfileNavigator.PROFILES_KEY);
        final List<ContextProfile> profiles = json == null ? new ArrayList<ContextProfile>()
                : Arrays.asList(new Gson().fromJson(json, ContextProfile[].class));
        List<String> names = new ArrayList<>();
        for (ContextProfile profile : profiles) {
            // Names are added in the same order as the profiles, so a row's position also indexes
            // its profile.
            names.add(profile.getName() != null ? profile.getName() : profile.getUrl());
        }

        ListView list = findViewById(R.id.profile_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The URL is returned as stored and may be null if the JSON had none.
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_BASE_URL, profiles.get(position).getUrl()));
                finish();
            }
        });
    }
}
