package br.com.zalbenia.escolaemmovimento.nomeescola.common.component;

import android.content.Context;

import br.com.zalbenia.escolaemmovimento.nomeescola.common.DefaultApplication;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl.DataSyncService;

import retrofit2.Retrofit;

/**
 * The application-wide component: injects the application and hands the screens' components what
 * the whole app shares.
 */
public interface AppComponent {
    /**
     * Called once at start so the application gets its members injected.
     */
    void inject(DefaultApplication application);

    /**
     * The application context, never an Activity.
     */
    Context context();

    /**
     * One client per component; its base URL is read only when it is first asked for.
     */
    Retrofit retrofit();

    DataSyncService dataSyncService();
}
