package com.privofen.android.webservice;

import com.privofen.android.webservice.okhttp.OkHttpWorker;

/**
 * The single point that picks the HTTP backend for every worker.
 */
class FactoryWorker {

    /**
     * Always returns an OkHttp-backed worker.
     */
    static <R> WebServiceWorker<R> create(WebServiceTask<R> task, WebServiceWorker.WorkListener workListener) {
        return new OkHttpWorker<>(task, workListener);
    }

}
