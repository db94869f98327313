/*
 * Wraps the default TLS socket factory so that each SSL socket it creates has only TLS 1.1 and TLS
 * 1.2 enabled. Each createSocket overload delegates to the wrapped factory, then passes the result
 * through enableTls before returning it. Cipher suite queries go straight to the delegate.
 */
package app.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
    public SSLSocketFactory delegate;

    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        // Null managers and random source make the context use the default key, trust and
        // randomness providers; the constructor throws if TLS is unavailable.
        context.init(null, null, null);
        this.delegate = context.getSocketFactory();
    }

    // Limits SSL sockets to TLS 1.1 and TLS 1.2.
    public final Socket enableTls(Socket socket) {
        // Null and non-SSL sockets pass through unchanged; the same socket object is returned
        // either way.
        if (socket != null) {
            if (socket instanceof SSLSocket) {
                ((SSLSocket)socket).setEnabledProtocols(new String[]{"TLSv1.1", "TLSv1.2"});
            }
        }

        return socket;
    }

    @Override
    public Socket createSocket() throws IOException {
        Socket socket = this.delegate.createSocket();
        this.enableTls(socket);
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an existing connected socket; the parameter is reassigned to the new SSL
        // socket, and autoClose decides whether closing it also closes the underlying one.
        socket = this.delegate.createSocket(socket, host, port, autoClose);
        this.enableTls(socket);
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Socket socket = this.delegate.createSocket(host, port);
        this.enableTls(socket);
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost,int localPort) throws IOException {
        Socket socket = this.delegate.createSocket(host, port, localHost, localPort);
        this.enableTls(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket socket = this.delegate.createSocket(host, port);
        this.enableTls(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port,InetAddress localAddress, int localPort) throws IOException {
        Socket socket = this.delegate.createSocket(address, port, localAddress, localPort);
        this.enableTls(socket);
        return socket;
    }


    /**
     * Shared factory slot; it stays null until some caller assigns it.
     */
    public static TlsSocketFactory instance;
}
