/*
 * Runs on a background thread and tests a TCP connection to the broker's host and port. It then
 * posts the true or false result to the main looper, where the consumer is called.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

/**
 * Background internet check: tries to reach the MQTT broker (Constants.brokerUrl) and hands the
 * result, a Boolean, to the consumer on the UI thread.
 */
public final class TaskWrapper implements Runnable {
    public final ValueConsumer consumer;

    public TaskWrapper(ValueConsumer consumer) {
        this.consumer = consumer;
    }

    public static boolean isBrokerReachable() {
        try {
            URI uri = URI.create(Constants.brokerUrl);
            int port = uri.getPort() > 0 ? uri.getPort() : (Constants.brokerUrl.startsWith("ssl") ? 8883 : 1883);
            Socket socket = new Socket();
            try {
                // A malformed URL, an unknown host, a refused connection or a connect taking over
                // 2000 ms all end in the catch and give false; the socket is closed either way.
                socket.connect(new InetSocketAddress(uri.getHost(), port), 2000);
                return true;
            } finally {
                socket.close();
            }
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void run() {
        final Boolean reachable = isBrokerReachable();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                consumer.accept(reachable);
            }
        });
    }
}
