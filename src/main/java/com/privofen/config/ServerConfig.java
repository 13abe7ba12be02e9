package com.privofen.config;

/**
 * Scheme and host of the api server as the v4 message screens name them; the same production
 * host as {@link AppConfig#HOST_DOMAIN} and WebServiceHostCenter's PRODUCTION api host.
 */
public class ServerConfig {

    public static String scheme = "https://";
    public static String host = "api.service.example";
}
