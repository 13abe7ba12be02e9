/*
 * Adds nothing to GetWebServiceTask except a no-argument constructor; the GIF search tasks extend
 * it to share one base type, and each supplies its own url, result type and query parameters.
 */
package com.privofen.android.webservice.task.tenor;

import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;

/**
 * Base of the GIF search tasks: a plain GET whose query parameters the subclass puts into
 * queryMap; the subclass gives the full service url, the result type and isOldApi.
 */
public abstract class BaseTenorTask<R> extends GetWebServiceTask<R> {

    public BaseTenorTask() {
        super();
    }
}
