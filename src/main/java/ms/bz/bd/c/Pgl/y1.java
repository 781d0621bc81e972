/*
 * Wraps another SSLSocketFactory and delegates every call to it. Each createSocket overload first
 * gets its socket from the wrapped factory. If that socket is an SSLSocket, it then sets the
 * socket's enabled protocols to the one-entry array dh before returning it. The cipher suite
 * queries pass through unchanged, so the wrapper changes protocol choice and nothing else.
 */
package ms.bz.bd.c.Pgl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

// Delegating factory that restricts the enabled protocols on every created SSL socket.
final class y1 extends SSLSocketFactory {
    /**
     * Holds exactly one protocol name, taken from pgla.a once when the class loads; the same array
     * is handed to every socket this factory returns.
     */
    private static final String[] dh = {(String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{})};
    /**
     * The wrapped factory; it must be non-null, since every method calls it without a check.
     */
    final SSLSocketFactory yn;

    public y1(SSLSocketFactory factory) {
        this.yn = factory;
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        Socket createSocket = this.yn.createSocket(host, port);
        // Sockets that are not SSLSocket pass through untouched, so this wrapper never fails on a
        // plain socket from the delegate.
        if (createSocket instanceof SSLSocket) {
            ((SSLSocket) createSocket).setEnabledProtocols(dh);
        }
        return createSocket;
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        // The suites are reported exactly as the wrapped factory gives them; only protocols are
        // restricted, not ciphers.
        return this.yn.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return this.yn.getSupportedCipherSuites();
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException, UnknownHostException {
        // This overload also binds the local address and port, which go to the delegate unchanged;
        // the protocol step is the same as in the other overloads.
        Socket createSocket = this.yn.createSocket(host, port, localAddress, localPort);
        if (createSocket instanceof SSLSocket) {
            ((SSLSocket) createSocket).setEnabledProtocols(dh);
        }
        return createSocket;
    }

    @Override
    public final Socket createSocket(InetAddress address, int port) throws IOException {
        Socket createSocket = this.yn.createSocket(address, port);
        if (createSocket instanceof SSLSocket) {
            ((SSLSocket) createSocket).setEnabledProtocols(dh);
        }
        return createSocket;
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket createSocket = this.yn.createSocket(address, port, localAddress, localPort);
        if (createSocket instanceof SSLSocket) {
            ((SSLSocket) createSocket).setEnabledProtocols(dh);
        }
        return createSocket;
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket; autoClose is passed on as given, so whether
        // closing the result also closes the given socket follows the delegate.
        Socket createSocket = this.yn.createSocket(socket, host, port, autoClose);
        if (createSocket instanceof SSLSocket) {
            ((SSLSocket) createSocket).setEnabledProtocols(dh);
        }
        return createSocket;
    }
}
