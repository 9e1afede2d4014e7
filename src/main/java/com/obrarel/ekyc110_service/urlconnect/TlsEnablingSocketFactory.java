package com.obrarel.ekyc110_service.urlconnect;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

// Wraps a socket factory so that every created socket also has TLSv1.1 and TLSv1.2 enabled.
class TlsEnablingSocketFactory extends SSLSocketFactory {
    private SSLSocketFactory delegate;

    TlsEnablingSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns protocols unchanged when next is present. Otherwise it returns a new array with next
     * placed first, not appended.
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
            // For example, ["TLSv1"] plus "TLSv1.1" gives ["TLSv1.1", "TLSv1"].
            final String[] values = new String[protocols.length + 1];
            values[0] = next;
            System.arraycopy(protocols, 0, values, 1, protocols.length);
            return values;
        } else {
            return protocols;
        }
    }

    @Override
    public SSLSocket createSocket(Socket socket, String s, int i, boolean b) throws IOException {
        // The cast fails with ClassCastException if the delegate returns a non-SSL socket.
        final SSLSocket socket2 = (SSLSocket) delegate.createSocket(socket, s, i, b);
        String[] protocols = appendIfMissing("TLSv1.1", socket2.getEnabledProtocols());
        // TLSv1.2 is added second, so when both are missing it ends up first: ["TLSv1"] becomes
        // ["TLSv1.2", "TLSv1.1", "TLSv1"].
        protocols = appendIfMissing("TLSv1.2", protocols);
        // setEnabledProtocols throws IllegalArgumentException if the socket does not support an
        // added protocol.
        socket2.setEnabledProtocols(protocols);
        return socket2;
    }

    /**
     * Cipher suites pass straight through, and only protocols are changed.
     */
    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException {
        // The unconnected socket gets the same protocols before any connect.
        final SSLSocket socket2 = (SSLSocket) delegate.createSocket();
        String[] protocols = appendIfMissing("TLSv1.1", socket2.getEnabledProtocols());
        protocols = appendIfMissing("TLSv1.2", protocols);
        socket2.setEnabledProtocols(protocols);
        return socket2;
    }

    @Override
    public Socket createSocket(String s, int i) throws IOException {
        final SSLSocket socket2 = (SSLSocket) delegate.createSocket(s, i);
        String[] protocols = appendIfMissing("TLSv1.1", socket2.getEnabledProtocols());
        protocols = appendIfMissing("TLSv1.2", protocols);
        socket2.setEnabledProtocols(protocols);
        return socket2;
    }

    @Override
    public Socket createSocket(String s, int i, InetAddress inetAddress, int i1) throws IOException {
        final SSLSocket socket2 = (SSLSocket) delegate.createSocket(s, i, inetAddress, i1);
        String[] protocols = appendIfMissing("TLSv1.1", socket2.getEnabledProtocols());
        protocols = appendIfMissing("TLSv1.2", protocols);
        socket2.setEnabledProtocols(protocols);
        return socket2;
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        final SSLSocket socket2 = (SSLSocket) delegate.createSocket(inetAddress, i);
        String[] protocols = appendIfMissing("TLSv1.1", socket2.getEnabledProtocols());
        protocols = appendIfMissing("TLSv1.2", protocols);
        socket2.setEnabledProtocols(protocols);
        return socket2;
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress1, int i1) throws IOException {
        final SSLSocket socket2 = (SSLSocket) delegate.createSocket(inetAddress, i, inetAddress1, i1);
        String[] protocols = appendIfMissing("TLSv1.1", socket2.getEnabledProtocols());
        protocols = appendIfMissing("TLSv1.2", protocols);
        socket2.setEnabledProtocols(protocols);
        return socket2;
    }
}
