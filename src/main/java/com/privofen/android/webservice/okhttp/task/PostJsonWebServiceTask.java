package com.privofen.android.webservice.okhttp.task;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class PostJsonWebServiceTask<R> extends BaseWebServiceTask<R> {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse( "application/json; charset=utf-8" );
    protected Gson gson = new Gson();
    private String json;

    @Override
    public Request createRequest() {
        return new Request.Builder()
                .url( createServiceUrl() )
                .post( createRequestBody() )
                .cacheControl( CacheControl.FORCE_NETWORK )
                .headers( Headers.of( getHeaders() ) )
                .build();
    }

    @Override
    protected RequestBody createRequestBody() {
        // json stays null until setJsonObject or setJsonString is called, so one of them must run
        // before the request is built.
        return RequestBody.create( json, MEDIA_TYPE_JSON );
    }

    protected void setJsonObject( JsonObject jsonObject ) {
        // Stores the serialized text, so later changes to jsonObject are not sent.
        this.json = jsonObject.toString();
    }

    protected void setJsonString( String json ) {
        this.json = json;
    }

    @Override
    public Object getBody() {
        return json;
    }
}
