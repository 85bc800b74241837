// Stand-in for the unserved info.mqtt.android.service client: the members the app calls, handed on to Paho's MqttAsyncClient (MemoryPersistence); callbacks are delivered on the main looper.
package info.mqtt.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttAndroidClient {
    private final MqttAsyncClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The context is ignored here: no MqttService is started or bound, and the Paho client runs
     * inside the calling process. The library's client instead uses the context to bind its
     * background service and sends all traffic through it.
     */
    public MqttAndroidClient(Context context, String serverURI, String clientId) {
        try {
            // Session state and unacknowledged messages are held only in memory and are lost when
            // the process ends. The library's service keeps them in files under the app's storage
            // when no persistence is given.
            client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /**
     * Starts connecting and returns at once. The result reaches the listener given to
     * setActionCallback on the main looper, also when the connection ends before it is set.
     */
    public IMqttToken connect(MqttConnectOptions options) {
        MainThreadToken token = new MainThreadToken();
        try {
            token.delegate = client.connect(options, null, token);
        } catch (MqttException e) {
            token.finish(e);
        }
        return token;
    }

    public IMqttDeliveryToken publish(String topic, MqttMessage message) {
        try {
            return client.publish(topic, message);
        } catch (MqttException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public IMqttToken subscribe(String topic, int qos) {
        try {
            return client.subscribe(topic, qos);
        } catch (MqttException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public IMqttToken unsubscribe(String topic) {
        try {
            return client.unsubscribe(topic);
        } catch (MqttException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public void setCallback(final MqttCallback callback) {
        if (callback == null) {
            client.setCallback(null);
            return;
        }
        client.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(final Throwable cause) {
                mainHandler.post(() -> callback.connectionLost(cause));
            }

            @Override
            public void messageArrived(final String topic, final MqttMessage message) {
                mainHandler.post(() -> {
                    try {
                        callback.messageArrived(topic, message);
                    } catch (Exception ignored) {
                        // An exception of the app's callback must not reach the client thread.
                    }
                });
            }

            @Override
            public void deliveryComplete(final IMqttDeliveryToken token) {
                mainHandler.post(() -> callback.deliveryComplete(token));
            }
        });
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    /** Token of connect: records the outcome and reports it once to its listener on the main looper. */
    private final class MainThreadToken implements IMqttToken, IMqttActionListener {
        volatile IMqttToken delegate;
        private final CountDownLatch done = new CountDownLatch(1);
        private IMqttActionListener listener;
        private Object userContext;
        private boolean completed;
        private boolean delivered;
        private Throwable failure;

        void finish(Throwable cause) {
            synchronized (this) {
                if (completed) {
                    return;
                }
                completed = true;
                failure = cause;
            }
            done.countDown();
            mainHandler.post(this::deliver);
        }

        private void deliver() {
            IMqttActionListener target;
            Throwable cause;
            synchronized (this) {
                if (!completed || delivered || listener == null) {
                    return;
                }
                delivered = true;
                target = listener;
                cause = failure;
            }
            if (cause == null) {
                target.onSuccess(this);
            } else {
                target.onFailure(this, cause);
            }
        }

        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            delegate = asyncActionToken;
            finish(null);
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            delegate = asyncActionToken;
            finish(exception != null ? exception : new MqttException(MqttException.REASON_CODE_UNEXPECTED_ERROR));
        }

        @Override
        public void setActionCallback(IMqttActionListener callback) {
            synchronized (this) {
                listener = callback;
                delivered = false;
            }
            mainHandler.post(this::deliver);
        }

        @Override
        public synchronized IMqttActionListener getActionCallback() {
            return listener;
        }

        @Override
        public void waitForCompletion() throws MqttException {
            try {
                done.await();
            } catch (InterruptedException e) {
                throw new MqttException(e);
            }
            throwFailure();
        }

        @Override
        public void waitForCompletion(long timeout) throws MqttException {
            try {
                if (timeout < 0 ? !done.await(Long.MAX_VALUE, TimeUnit.MILLISECONDS) : !done.await(timeout, TimeUnit.MILLISECONDS)) {
                    throw new MqttException(MqttException.REASON_CODE_CLIENT_TIMEOUT);
                }
            } catch (InterruptedException e) {
                throw new MqttException(e);
            }
            throwFailure();
        }

        private void throwFailure() throws MqttException {
            MqttException e = getException();
            if (e != null) {
                throw e;
            }
        }

        @Override
        public synchronized boolean isComplete() {
            return completed;
        }

        @Override
        public synchronized MqttException getException() {
            if (failure == null) {
                return null;
            }
            return failure instanceof MqttException ? (MqttException) failure : new MqttException(failure);
        }

        @Override
        public IMqttAsyncClient getClient() {
            return client;
        }

        @Override
        public String[] getTopics() {
            IMqttToken d = delegate;
            return d != null ? d.getTopics() : null;
        }

        @Override
        public synchronized void setUserContext(Object context) {
            userContext = context;
        }

        @Override
        public synchronized Object getUserContext() {
            return userContext;
        }

        @Override
        public int getMessageId() {
            IMqttToken d = delegate;
            return d != null ? d.getMessageId() : 0;
        }

        @Override
        public int[] getGrantedQos() {
            IMqttToken d = delegate;
            return d != null ? d.getGrantedQos() : null;
        }

        @Override
        public boolean getSessionPresent() {
            IMqttToken d = delegate;
            return d != null && d.getSessionPresent();
        }

        @Override
        public MqttWireMessage getResponse() {
            IMqttToken d = delegate;
            return d != null ? d.getResponse() : null;
        }
    }
}
