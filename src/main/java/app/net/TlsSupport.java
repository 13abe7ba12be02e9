package app.net;

import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Installs a socket factory built on the platform's default TLS context on HTTPS connections;
 * plain HTTP connections are left untouched.
 */
public abstract class TlsSupport {

    public static void applyTls(HttpURLConnection connection){
        if (connection instanceof HttpsURLConnection) {
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Null key managers, trust managers and random source make the context use the
                // platform defaults.
                sslContext.init(null, null, null);
                SSLSocketFactory factory = new TlsSocketFactory(sslContext.getSocketFactory());
                ((HttpsURLConnection) connection).setSSLSocketFactory(factory);
            } catch (Throwable ignored) {
            }
        }
    }
}
