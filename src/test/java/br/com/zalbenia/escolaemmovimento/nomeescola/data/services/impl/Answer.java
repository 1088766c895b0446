package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.impl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.ErrorResponseListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.ResponseCallback;

import com.android.volley.Response;

/**
 * What a service call answered, for the tests and the device's service step: waits for it while
 * running the main looper.
 */
public final class Answer<T> implements ResponseCallback<T>, Response.Listener<T>, ErrorResponseListener {
    /**
     * These are volatile because a callback may set them on another thread while await polls them.
     */
    public volatile T value;
    public volatile Exception error;
    public volatile boolean done;

    @Override
    public void onSuccess(T response) {
        value = response;
        // done is written after value, so a reader that sees done also sees value.
        done = true;
    }

    @Override
    public void onError(Exception e) {
        error = e;
        done = true;
    }

    @Override
    public void onResponse(T response) {
        onSuccess(response);
    }

    @Override
    public void onExceptionResponse(Exception e) {
        onError(e);
    }

    /** Runs the main looper for at most the given time, or until the answer came. */
    public Answer<T> await(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done && System.currentTimeMillis() < end) {
            // Idling the main looper delivers callbacks posted to it. The short sleep gives
            // background work time between passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return this;
    }

    /**
     * Fails the test if nothing came within 10 s, whereas await(long) returns in either case.
     */
    Answer<T> await() throws InterruptedException {
        assertTrue("no answer within 10 s", await(10_000).done);
        return this;
    }
}
