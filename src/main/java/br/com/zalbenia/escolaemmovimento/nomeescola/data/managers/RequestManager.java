package br.com.zalbenia.escolaemmovimento.nomeescola.data.managers;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.lang.ref.WeakReference;

/**
 * The app's one Volley queue. Requests are tagged so a screen or service can cancel its own.
 * A new application (as in each test run) gets a new queue.
 */
public class RequestManager {
    /**
     * Replaced whenever a different application asks for it.
     */
    private static RequestManager instance;

    /**
     * Weak, so the static instance does not by itself keep an application alive.
     */
    private final WeakReference<Context> application;
    private final RequestQueue requestQueue;

    private RequestManager(Context application) {
        this.application = new WeakReference<>(application);
        this.requestQueue = Volley.newRequestQueue(application);
    }

    public static synchronized RequestManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        // Compared by identity. A new application, or one already collected, gets a new queue.
        if (instance == null || instance.application.get() != application) {
            if (instance != null) {
                // The old queue is stopped before being dropped.
                instance.requestQueue.stop();
            }
            instance = new RequestManager(application);
        }
        return instance;
    }

    public void addToRequestQueue(Request<?> request, String tag) {
        // Any tag the request already had is replaced.
        request.setTag(tag);
        requestQueue.add(request);
    }

    /** With its own timeout and no retry. */
    public void addToRequestQueue(Request<?> request, String tag, int timeoutMs) {
        // Zero retries, so the backoff multiplier never applies. Each request gets one try of
        // timeoutMs.
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        addToRequestQueue(request, tag);
    }

    public void cancelRequests(String tag) {
        // Cancels only requests with this tag.
        requestQueue.cancelAll(tag);
    }
}
