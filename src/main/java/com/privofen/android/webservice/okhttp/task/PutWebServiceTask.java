package com.privofen.android.webservice.okhttp.task;

import java.io.File;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.ByteString;

public abstract class PutWebServiceTask<R> extends BaseWebServiceTask<R> {

    private final static MediaType MEDIA_TYPE_BINARY_OCTET_STREAM = MediaType.parse( "binary/octet-stream" );

    public PutWebServiceTask() {
        super();
    }

    @Override
    public Request createRequest() {
        // With no content supplied the task yields a null request rather than a PUT with an empty
        // body.
        RequestBody requestBody = createRequestBody();
        if( requestBody == null ) {
            return null;
        }
        else {
            return new Request.Builder()
                    .url( createServiceUrl() )
                    .put( requestBody )
                    .cacheControl( CacheControl.FORCE_NETWORK )
                    .headers( Headers.of( getHeaders() ) )
                    .build();
        }
    }

    @Override
    protected RequestBody createRequestBody() {

        // The byte string, then the file, then the byte array is used; the first non-null source
        // wins and the rest are ignored.
        ByteString byteString = getByteString();
        // If this is set, it has priority and overrides the File and byte[]
        MediaType mediaType = getMediaType();
        if( byteString != null ) {
            return RequestBody.create( byteString, mediaType );
        }

        File file = getFile();
        if( file != null ) {
            return RequestBody.create( file, mediaType );
        }
        
        byte[] array = getByteArray();
        if( array != null ) {
            return RequestBody.create( array, mediaType );
        }

        return null;
    }

    protected MediaType getMediaType() {
        return MEDIA_TYPE_BINARY_OCTET_STREAM;
    }

    protected byte[] getByteArray() {
        return null;
    }

    protected ByteString getByteString() {
        return null;
    }

    protected File getFile() {
        return null;
    }
}
