package com.privofen.android.webservice.okhttp.task;

import android.util.Log;

import com.privofen.android.manager.AppPreferences;
import com.privofen.android.manager.AppManager;
import com.privofen.android.util.StringUtils;

import java.util.TreeMap;

import kotlin.collections.ArraysKt;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

public abstract class PostFormDataWebServiceTask<R> extends BaseWebServiceTask<R> {

    private final FormBody.Builder formBodyBuilder;
    private final TreeMap<String,String> formMap;

    public PostFormDataWebServiceTask() {
        super();
        formBodyBuilder = new FormBody.Builder();
        formMap = new TreeMap<>();
    }

    /**
     * Same hash as the other form tasks, but the fallback token comes from AppManager.getApiToken.
     */
    private String createToken() {
        String token = AppManager.getInstance().getLoginToken();
        if( StringUtils.isEmpty( token ) ) {
            token = AppManager.getInstance().getApiToken();
        }

        StringBuilder builder = new StringBuilder( token );
        // Token headers override form fields with the same key in the hashed values.
        formMap.putAll( tokenHeaders );
        for( String value : formMap.values() ) {
            builder.append( value );
        }
        String md5token = StringUtils.md5( builder.toString() );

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
                .post( createRequestBody() )
                .cacheControl( CacheControl.FORCE_NETWORK )
                .headers( Headers.of( getHeaders() ) )
                .build();
    }

    @Override
    protected RequestBody createRequestBody() {
        // Adds API_TOKEN again on every call, so repeated builds send duplicate tokens.
        formBodyBuilder.add( "API_TOKEN", createToken() );
        return formBodyBuilder.build();
    }


    /**
     * @return The FormBody.Builder for any derived classes, and only use it directly if you know what you are doing
     */
    protected FormBody.Builder addBody( String key, String value ) {
        // Null values are skipped so the body and the hashed formMap stay identical.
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
        // Values are concatenated without separators and then MD5-hashed; this field is left out
        // of the API_TOKEN hash.
        String token = ArraysKt.joinToString( values, "", "", "", -1, "", null );
        token = StringUtils.md5( token );

        formBodyBuilder.add( key, token );
        return formBodyBuilder;
    }


    @Override
    public Object getBody() {
        String debugBody = null;
        try {
            Buffer buffer = new Buffer();
            // Body text for debugging only; it lacks API_TOKEN unless createRequestBody has
            // already run.
            formBodyBuilder.build().writeTo( buffer );
            debugBody = buffer.readUtf8();

            buffer.flush();
            buffer.close();
        }
        catch( Exception e ) {
            e.printStackTrace();
        }
        return debugBody;
    }


}
