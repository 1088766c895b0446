package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.permissions.list.di;

import android.app.Activity;
import android.content.Context;

import org.parceler.Parcels;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.OnItemClickListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.permissions.list.PermissionsAdapter;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.permissions.list.PermissionsContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.permissions.list.PermissionsPresenter;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.main.MainBaseActivity;

import retrofit2.Retrofit;

/**
 * Dagger module of the permissions list: its presenter, for the user the main screen was opened
 * for, and the adapter that shows the presenter's list and sends row taps to the listener.
 */
public class PermissionsModule {
    private final OnItemClickListener listener;
    /**
     * The context must be the activity itself, because providePresenter casts it to Activity.
     */
    private final Context context;

    public PermissionsModule(OnItemClickListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public PermissionsContract.Presenter providePresenter(Retrofit retrofit) {
        // The user is read from the activity's EXTRA_USER when the presenter is made. The
        // presenter keeps that user afterwards.
        User user = Parcels.unwrap(((Activity) context).getIntent().getParcelableExtra(MainBaseActivity.EXTRA_USER));
        return new PermissionsPresenter(retrofit, user);
    }

    public PermissionsAdapter provideAdapter(PermissionsContract.Presenter presenter) {
        return new PermissionsAdapter(presenter, listener);
    }
}
