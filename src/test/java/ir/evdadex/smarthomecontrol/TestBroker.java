/*
 * Writes a mosquitto config to a temp file once per instance and runs the mosquitto command on it,
 * so restart() after stop() reuses the same port and settings. The static factories pick a port,
 * add TLS lines when asked, and return only once the broker accepts a TCP connection. close()
 * stops the process, which lets the class be used in try-with-resources.
 */
package ir.evdadex.smarthomecontrol;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

/** Test helper: Debian's mosquitto on a free loopback port (plain, or TLS with the given key material). */
public final class TestBroker implements AutoCloseable {
    public final int port;
    private final File config;
    /**
     * Replaced on each restart; stop() acts on the latest process.
     */
    private Process process;

    private TestBroker(int port, String tls) throws IOException {
        this.port = port;
        config = File.createTempFile("mosquitto", ".conf");
        config.deleteOnExit();
        // The broker listens on loopback only and accepts clients without credentials. The tls
        // text, empty for a plain broker, is appended as the last lines.
        Files.writeString(config.toPath(), "user root\nlistener " + port + " 127.0.0.1\nallow_anonymous true\n" + tls);
    }

    /** A plain broker: tcp://127.0.0.1:port. */
    public static TestBroker start() throws Exception {
        return new TestBroker(freePort(), "").restart();
    }

    /** A TLS broker: ssl://127.0.0.1:port, with the CA, certificate and key files given. */
    public static TestBroker startTls(File ca, File cert, File key) throws Exception {
        return new TestBroker(freePort(), "cafile " + ca + "\ncertfile " + cert + "\nkeyfile " + key + "\n").restart();
    }

    public String url() {
        return "tcp://127.0.0.1:" + port;
    }

    /** Starts (again) on the same port and waits until it accepts connections. */
    public TestBroker restart() throws Exception {
        // Output is discarded, so a failed start shows only as the timeout below.
        process = new ProcessBuilder("mosquitto", "-c", config.getPath()).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Polls up to 100 times at 50 ms, about five seconds. A connection that opens proves the
        // broker is listening, and it is closed at once.
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return this;
            } catch (IOException notYet) {
                Thread.sleep(50);
            }
        }
        throw new IllegalStateException("mosquitto did not start on port " + port);
    }

    /** Stops the broker; restart() brings it back. */
    public void stop() throws InterruptedException {
        process.destroy();
        // Waits for the process to end, so the port is free before a restart binds it again.
        process.waitFor();
    }

    @Override
    public void close() throws InterruptedException {
        stop();
    }

    private static int freePort() throws IOException {
        // Port 0 lets the system pick a free port. The socket closes before returning so that
        // mosquitto can bind the port.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
