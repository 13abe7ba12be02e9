package com.privofen.android.webservice.okhttp.task;

import android.util.Log;

import com.privofen.android.manager.AppPreferences;
import com.privofen.android.manager.AppManager;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.FactoryHeader;

import java.util.TreeMap;

import kotlin.collections.ArraysKt;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

public abstract class DeleteWebServiceTask<R> extends BaseWebServiceTask<R> {

    private final FormBody.Builder formBodyBuilder;
    private final TreeMap<String,String> formMap;

    public DeleteWebServiceTask() {
        super();
        formBodyBuilder = new FormBody.Builder();
        formMap = new TreeMap<>();
    }

    /**
     * Hashes the token followed by every form and token-header value in key order, e.g. "T" with
     * values {a:"1", b:"2"} hashes "T12".
     */
    private String createToken() {
        String token = AppManager.getInstance().getLoginToken();
        if( StringUtils.isEmpty( token ) ) {
            token = FactoryHeader.getApiToken();
        }

        StringBuilder builder = new StringBuilder( token );
        // Token headers are merged into formMap, so a header sharing a key with a form field
        // replaces that field's value in the hash.
        formMap.putAll( tokenHeaders );
        for( String value : formMap.values() ) {
            builder.append( value );
        }
        String md5token = StringUtils.md5( builder.toString() );

        // Logs the unhashed token string whenever the preference override is on.
        if( AppPreferences.getInstance().isOverridden() ) {
            Log.e( "original TOKEN ", builder.toString() );
            Log.e( "md5      TOKEN ", md5token );
        }
        return md5token;
    }

    @Override
    public Request createRequest() {
        return new Request.Builder()
                .url( createServiceUrl() )
                .delete( createRequestBody() )
                .cacheControl( CacheControl.FORCE_NETWORK )
                .headers( Headers.of( getHeaders() ) )
                .build();
    }

    @Override
    protected RequestBody createRequestBody() {
        // Each call appends another API_TOKEN field, so the request body should be built only once
        // per task.
        formBodyBuilder.add( "API_TOKEN", createToken() );
        return formBodyBuilder.build();
    }


    /**
     * @return The FormBody.Builder for any derived classes, and only use it directly if you know what you are doing
     */
    protected FormBody.Builder addBody( String key, String value ) {
        // Null values are dropped from both the body and the token hash, keeping the two in step.
        if( value != null ) {
            formBodyBuilder.add( key, value );
            formMap.put( key, value );
        }
        return formBodyBuilder;
    }

    /**
     * @return The FormBody.Builder for any derived classes, and only use it directly if you know what you are doing
     */
    protected FormBody.Builder addTokenBody( String key, String... values ) {
        // Joins the values with no separator; unlike addBody, the result is not part of the
        // API_TOKEN hash.
        String token = ArraysKt.joinToString( values, "", "", "", -1, "", null );
        formBodyBuilder.add( key, token );
        return formBodyBuilder;
    }

    @Override
    public Object getBody() {
        String debugBody = null;
        try {
            Buffer buffer = new Buffer();
            // Builds a fresh body from the builder, so fields added since createRequestBody, if
            // any, appear here too.
            formBodyBuilder.build().writeTo( buffer );
            debugBody = buffer.readUtf8();
        }
        catch( Exception e ) {
            e.printStackTrace();
            debugBody = null;
        }
        return debugBody;
    }


}
