/*
 * Builds an SSLSocketFactory whose trust store holds one CA certificate, read from the config's
 * stream. Server chains that do not lead to that certificate therefore fail the TLS handshake. All
 * setup happens in the constructor, and every socket and cipher-suite method then forwards
 * unchanged to the factory of that SSLContext. No key managers are given, so the client presents
 * no certificate of its own.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * TLS socket factory that trusts only the CA certificate read from SslConfig.certificateStream.
 */
public final class PinnedSocketFactory extends SSLSocketFactory {
    private final SSLSocketFactory delegate;

    public PinnedSocketFactory(SslConfig config) throws IOException, NoSuchAlgorithmException, KeyStoreException,
            CertificateException, KeyManagementException, UnrecoverableKeyException {
        Certificate ca;
        // The stream is closed in finally even when parsing fails, so the caller must not reuse
        // it. A stream that does not hold an X.509 certificate throws CertificateException.
        InputStream in = config.certificateStream;
        try {
            ca = CertificateFactory.getInstance("X.509").generateCertificate(in);
        } finally {
            in.close();
        }
        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // load(null, null) creates an empty store. It must run before setCertificateEntry, which
        // would otherwise throw KeyStoreException.
        trustStore.load(null, null);
        trustStore.setCertificateEntry("ca", ca);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trustStore);
        SSLContext context = SSLContext.getInstance("TLS");
        // A null SecureRandom makes the context use the platform default.
        context.init(null, tmf.getTrustManagers(), null);
        delegate = context.getSocketFactory();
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
    public Socket createSocket() throws IOException {
        return delegate.createSocket();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket; autoClose decides whether closing the TLS
        // socket also closes s.
        return delegate.createSocket(s, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return delegate.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }
}
