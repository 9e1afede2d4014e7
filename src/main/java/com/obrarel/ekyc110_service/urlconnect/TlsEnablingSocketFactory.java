/*
 * Decorates an SSLSocketFactory. Each createSocket overload forwards to the delegate, casts the
 * result to SSLSocket, and passes its enabled protocol list through appendIfMissing twice before
 * setting it back. Cipher suite queries pass straight through unchanged. The only state is the
 * delegate, so the wrapper adds no behaviour beyond the protocol list.
 */
package com.obrarel.ekyc110_service.urlconnect;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

// Wraps a socket factory so that every created socket also has TLSv1.1 and TLSv1.2 enabled.
class TlsEnablingSocketFactory extends SSLSocketFactory {
    /**
     * Performs all real socket creation; it is not null-checked, so a null delegate fails on first
     * use.
     */
    private SSLSocketFactory delegate;

    TlsEnablingSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * Despite the name, a missing protocol is placed first, not last, and a present one returns
     * the same array. For example, ["TLSv1"] becomes ["TLSv1.1","TLSv1"] and then
     * ["TLSv1.2","TLSv1.1","TLSv1"]. Matching is exact and case-sensitive.
     */
    private String[] appendIfMissing(String next, String[] protocols) {
        boolean found = false;
        for (String item: protocols) {
            if (item.equals(next)) {
                found = true;
                break;
            }
        }

        if (!found) {
            final String[] values = new String[protocols.length + 1];
            values[0] = next;
            System.arraycopy(protocols, 0, values, 1, protocols.length);
            return values;
        } else {
            return protocols;
        }
    }

    @Override
    public SSLSocket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // The cast requires the delegate to return an SSLSocket. setEnabledProtocols throws
        // IllegalArgumentException if the socket does not support a listed name.
        final SSLSocket sslSocket = (SSLSocket) delegate.createSocket(socket, host, port, autoClose);
        String[] protocols = appendIfMissing("TLSv1.1", sslSocket.getEnabledProtocols());
        protocols = appendIfMissing("TLSv1.2", protocols);
        sslSocket.setEnabledProtocols(protocols);
        return sslSocket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Cipher suites are left as the delegate reports them; only protocols are changed.
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException {
        // The socket is unconnected here, so the protocols are in place before any handshake.
        final SSLSocket sslSocket = (SSLSocket) delegate.createSocket();
        String[] protocols = appendIfMissing("TLSv1.1", sslSocket.getEnabledProtocols());
        protocols = appendIfMissing("TLSv1.2", protocols);
        sslSocket.setEnabledProtocols(protocols);
        return sslSocket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        // Same steps as the other overloads, with the delegate opening the connection to host and
        // port.
        final SSLSocket sslSocket = (SSLSocket) delegate.createSocket(host, port);
        String[] protocols = appendIfMissing("TLSv1.1", sslSocket.getEnabledProtocols());
        protocols = appendIfMissing("TLSv1.2", protocols);
        sslSocket.setEnabledProtocols(protocols);
        return sslSocket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        // Binds to the given local address and port, then applies the same protocol list.
        final SSLSocket sslSocket = (SSLSocket) delegate.createSocket(host, port, localAddress, localPort);
        String[] protocols = appendIfMissing("TLSv1.1", sslSocket.getEnabledProtocols());
        protocols = appendIfMissing("TLSv1.2", protocols);
        sslSocket.setEnabledProtocols(protocols);
        return sslSocket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port) throws IOException {
        // Address-based variant; the protocol handling matches the host-based overloads.
        final SSLSocket sslSocket = (SSLSocket) delegate.createSocket(address, port);
        String[] protocols = appendIfMissing("TLSv1.1", sslSocket.getEnabledProtocols());
        protocols = appendIfMissing("TLSv1.2", protocols);
        sslSocket.setEnabledProtocols(protocols);
        return sslSocket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        // Address-based variant with a local binding; the protocol list is built the same way.
        final SSLSocket sslSocket = (SSLSocket) delegate.createSocket(address, port, localAddress, localPort);
        String[] protocols = appendIfMissing("TLSv1.1", sslSocket.getEnabledProtocols());
        protocols = appendIfMissing("TLSv1.2", protocols);
        sslSocket.setEnabledProtocols(protocols);
        return sslSocket;
    }
}
