package com.privofen.android.webservice.okhttp.task;

import android.util.Log;

import com.privofen.android.manager.AppPreferences;
import com.privofen.android.manager.AppManager;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.FactoryHeader;

import java.io.File;
import java.util.TreeMap;

import kotlin.collections.ArraysKt;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

public abstract class PostMultipartWebServiceTask<R> extends BaseWebServiceTask<R> {

    private final MultipartBody.Builder builder;
    /**
     * Mirrors every text part but no file parts, so getBody can print the form without reading
     * file or binary content.
     */
    private final MultipartBody.Builder debugBuilder;
    private final TreeMap<String,String> formMap;

    public PostMultipartWebServiceTask() {
        // Unlike the other tasks this constructor has no explicit super call; the base constructor
        // still runs first.
        builder = new MultipartBody.Builder().setType( MultipartBody.FORM );
        debugBuilder = new MultipartBody.Builder().setType( MultipartBody.FORM );
        formMap = new TreeMap<>();
    }

    private String createToken() {
        String token = AppManager.getInstance().getLoginToken();
        if( StringUtils.isEmpty( token ) ) {
            token = FactoryHeader.getApiToken();
        }

        StringBuilder builder = new StringBuilder( token );
        // Token header values join the form values in key order, overriding form fields with the
        // same key.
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
        // The same token goes into both builders so the debug text matches the request sent.
        String token = createToken();
        builder.addFormDataPart( "API_TOKEN", token );
        debugBuilder.addFormDataPart( "API_TOKEN", token );
        return builder.build();
    }

    /**
     * Add a Body Param
     * @return The MultipartBody.Builder for any derived classes, and only use it directly if you know what you are doing
     */
    protected MultipartBody.Builder addBody( String key, String value ) {
        // Null values are left out of the body, the debug copy and the token hash alike.
        if( value != null ) {
            builder.addFormDataPart( key, value );
            debugBuilder.addFormDataPart( key, value );
            formMap.put( key, value );
        }
        return builder;
    }

    /**
     * Add a MediaBody
     * @param mimeType, example: "audio/mpeg"
     * @return The MultipartBody.Builder for any derived classes, and only use it directly if you know what you are doing
     */
    protected MultipartBody.Builder addBody( String name, File file, String mimeType ) {
        // File parts go only into the real builder and are not part of the API_TOKEN hash.
        return builder.addFormDataPart( name, file.getName(), RequestBody.create( file, MediaType.parse( mimeType ) ));
    }

    /**
     * Add a MediaBody
     * @param mimeType, example: "audio/mpeg"
     * @return The MultipartBody.Builder for any derived classes, and only use it directly if you know what you are doing
     */
    protected MultipartBody.Builder addBody( String name, String filename, byte[] content, String mimeType ) {
        // The byte content is sent only in the real body and is never hashed or echoed in getBody.
        return builder.addFormDataPart( name, filename, RequestBody.create( content, MediaType.parse( mimeType ) ));
    }

    /**
     * @return The MultipartBody.Builder for any derived classes, and only use it directly if you know what you are doing
     */
    protected MultipartBody.Builder addTokenBody( String key, String... values ) {

        // Joined with no separator and not hashed, unlike the form-data variant.
        String token = ArraysKt.joinToString( values, "", "", "", -1, "", null );
        builder.addFormDataPart( key, token );
        debugBuilder.addFormDataPart( key, token );
        return builder;
    }

    @Override
    public Object getBody() {
        String debugBody = null;
        try {
            Buffer buffer = new Buffer();
            // Uses the debug copy, so the output shows text parts only.
            debugBuilder.build().writeTo( buffer );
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
