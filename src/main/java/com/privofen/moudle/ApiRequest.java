/*
 * A thin subclass of HttpRequest that renames a few calls into chainable v4 forms; each method
 * forwards to the superclass and adds no behaviour of its own.
 */
package com.privofen.moudle;

import android.os.Handler;

import app.thread.HttpRequest;

/**
 * The v4 name of {@link HttpRequest}: the same request, reply and threading rules (the reply
 * reaches the handler with the success or failure code and the body under "result").
 */
public class ApiRequest extends HttpRequest {

    public ApiRequest(String url, Handler handler, int successWhat) {
        super(url, handler, successWhat);
    }

    public ApiRequest(String url, Handler handler, int successWhat, int failureWhat) {
        super(url, handler, successWhat, failureWhat);
    }

    public ApiRequest addStringParam(String key, String value) {
        addParam(key, value);
        return this;
    }

    /**
     * Gives the request (whose success code is {@code what}) a time limit of {@code millis} when
     * {@code enabled}; a request that runs out of time is answered like one without a response
     * (failure code, "http_status" 999).
     */
    public ApiRequest setTimeout(int what, long millis, boolean enabled) {
        // When enabled is false no limit is set here, and the request keeps HttpRequest's own
        // setting.
        if (enabled) {
            setTimeout(millis);
        }
        return this;
    }

    /** Drops the parameters, headers and reply data once the request has been handed over. */
    public void clear() {
        // Delegates entirely to HttpRequest.clearParams, so what is dropped is decided there.
        clearParams();
    }
}
