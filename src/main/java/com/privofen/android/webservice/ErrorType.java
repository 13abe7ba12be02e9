package com.privofen.android.webservice;

/**
 * Failure categories passed to WebServiceTask#onTaskFailed.
 */
public enum ErrorType {
    WEB_IO_ERROR,   //request failed for IOException
    JSON_ERROR,     //error for Json format return
    WEB_SERVER_ERROR,//Server Error
    WEB_CLIENT_ERROR,  //Client Error
    UNKNOWN_ERROR   //unknown error type
}
