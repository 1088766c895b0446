package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.core.app.JobIntentService;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.ThemeUtils;

/**
 * Registers the device with the push service after each sign-in and keeps its push address, which
 * the login then sends to the API.
 */
public class PeriodicalGCMRegisterService extends JobIntentService {

    /**
     * JobIntentService needs the same job id on every enqueue for this class.
     */
    private static final int JOB_ID = 1000;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, PeriodicalGCMRegisterService.class, JOB_ID, work);
    }

    @Override
    public void onHandleWork(Intent intent) {
        // register blocks on the network. onHandleWork runs off the main thread, which allows it.
        String deviceUrl = GoogleCloudMessaging.getInstance(this).register(getString(R.string.gcm_sender_id));
        // Kept in the default preferences, not in PreferencesHelper's files. Each registration
        // overwrites the previous address.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(ThemeUtils.DEVICE_URL_KEY, deviceUrl).apply();
    }
}
