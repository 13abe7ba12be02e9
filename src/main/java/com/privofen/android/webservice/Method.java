package com.privofen.android.webservice;

/**
 * Set of HTTP method types.
 *
 */
public enum Method
{
    /**
     * GET
     */
    GET,
    /**
     * POST
     */
    POST,
    /**
     * PUT
     */
    PUT
}
