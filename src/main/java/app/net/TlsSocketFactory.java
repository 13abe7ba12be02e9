/*
 * Every createSocket overload asks the wrapped factory for a socket and passes it through
 * enableTls before returning it, so all overloads give the same protocol set. Cipher suite lists
 * pass straight through from the wrapped factory.
 */
package app.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Wraps a socket factory so that every socket it makes has all the TLS versions the platform
 * supports (TLSv1.2 and TLSv1.3 included) switched on; older devices leave them off by default.
 */
public class TlsSocketFactory extends SSLSocketFactory {

    private final SSLSocketFactory delegate;

    public TlsSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // This overload layers TLS over an already connected socket s. The returned socket is the
        // wrapped factory's own, only with its enabled protocols changed.
        return enableTls(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(delegate.createSocket(address, port, localAddress, localPort));
    }

    private static Socket enableTls(Socket socket) {
        // A socket that is not an SSLSocket is returned untouched.
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            List<String> protocols = new ArrayList<>();
            for (String protocol : sslSocket.getSupportedProtocols()) {
                // Only names starting with "TLS" are kept. For example, supported [SSLv3, TLSv1,
                // TLSv1.1, TLSv1.2] enables [TLSv1, TLSv1.1, TLSv1.2].
                if (protocol.startsWith("TLS")) {
                    protocols.add(protocol);
                }
            }
            // With no TLS-named protocol supported, the socket keeps the protocols it already had
            // enabled.
            if (!protocols.isEmpty()) {
                sslSocket.setEnabledProtocols(protocols.toArray(new String[0]));
            }
        }
        return socket;
    }
}
