package com.privofen.android.webservice;

import com.google.common.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * WebServiceTask is a base class that responded for preparing http headers, parameters,
 * provide error and success callback
 *
 * @param <R>  defined the type of return type
 */
public abstract class WebServiceTask<R> {

    protected Map<String, String> headers;
    protected Map<String, String> tokenHeaders;
    private final Type type;
    /**
     * Read back when an API error is reported. Only String, File and byte[] values are reported.
     */
    private Object body;
    private boolean debug = false;

    /**
     * constructor will initial predefined header
     */
    public WebServiceTask(){
        // The anonymous TypeToken subclass resolves R against the runtime subclass. It only works
        // when a concrete subclass binds R, because a raw or generic subclass leaves R unresolved.
        type = new TypeToken<R>(this.getClass()){}.getType();
        // Headers are snapshotted here, so a login token that changes later is not picked up by
        // this task.
        headers = FactoryHeader.getHeaders();
        tokenHeaders = FactoryHeader.createTokenHeaders();
    }

    /**
     * this method will implement by child to decided the final http request
     * @return okHttp3 Request
     */
    public abstract Request createRequest();

    /**
     * this method will implement by child to decided the final http requestBody
     * @return okHttp3.RequestBody
     */
    protected abstract RequestBody createRequestBody();

    /**
     * invoked once http return successfully
     * @param data type of R
     */
    public abstract void onTaskSucceed(R data);

    /**
     * generate service host url.
     * @return http url
     */
    public abstract String generateServiceUrl();

    /**
     * invoked once http return failed
     * @param errorType ErrorType
     */
    public abstract void onTaskFailed(ErrorType errorType);


    public Map<String, String> getHeaders() {
        return headers;
    }

    public Object getBody() {
        return body;
    }

    public Type getResultType() {
        return type;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }
}
