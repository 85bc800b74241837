/*
 * Reacts to the outcome of a connect or reconnect attempt on one MqttConnection. An actionType of
 * 0 takes the first-connect path and any other value takes the reconnect path. On success, the
 * broker's session-present flag is added to the shared bundle and the bundle is handed to the
 * connection. On failure, the bundle gets the error text and the throwable, the connection is
 * updated, and the service reports Status.ERROR with that bundle.
 */
package unnamed;

import android.os.Bundle;

import info.mqtt.android.service.MqttConnection;
import info.mqtt.android.service.MqttService;
import info.mqtt.android.service.Status;

import org.eclipse.paho.client.mqttv3.IMqttToken;

public final class ConnectActionListener extends TimerStore {
    public final int actionType;
    public final MqttConnection connection;
    public final Bundle data;
    
    /**
     * The same connection and bundle go both to the superclass and into these fields, and both
     * callbacks add their results to this one bundle.
     */
    public ConnectActionListener(final MqttConnection connection, final Bundle bundle, final int actionType) {
        super(connection, 18, bundle);
        this.actionType = actionType;
        this.connection = connection;
        this.data = bundle;
    }
    
    @Override
    public final void onSuccess(final IMqttToken mqttToken) {
        final int actionType = this.actionType;
        final Bundle data = this.data;
        final MqttConnection mqttConnection = this.connection;
        switch (actionType) {
            case 0: {
                data.putBoolean("sessionPresent", mqttToken.getSessionPresent());
                mqttConnection.c(data);
                mqttConnection.a.traceDebug("connect success!");
                break;
            }
            // On reconnect success, both trace messages come before the bundle is updated; on
            // first connect, the trace comes only after the bundle is handed to the connection.
            default: {
                final MqttService a = mqttConnection.a;
                a.traceDebug("Reconnect Success!");
                a.traceDebug("DeliverBacklog when reconnect.");
                data.putBoolean("sessionPresent", mqttToken.getSessionPresent());
                mqttConnection.c(data);
            }
        }
    }
    
    @Override
    public final void onFailure(final IMqttToken mqttToken, final Throwable t) {
        switch (this.actionType) {
            default: {
                final MqttConnection connection = this.connection;
                final Bundle data = this.data;
                // The error text is null when no throwable is given, yet the exception slot is
                // still written, so a receiver can find a null exception in the bundle.
                data.putString(".errorMessage", (t != null) ? t.getLocalizedMessage() : null);
                data.putSerializable(".exception", t);
                final MqttService a = connection.a;
                a.callbackToActivity(connection.e, Status.ERROR, data);
                connection.a();
                connection.q = true;
                connection.g(false);
                connection.a.callbackToActivity(connection.e, Status.ERROR, data);
                connection.f();
                break;
            }
            case 0: {
                final MqttConnection connection2 = this.connection;
                final Bundle data2 = this.data;
                data2.putString(".errorMessage", (t != null) ? t.getLocalizedMessage() : null);
                data2.putSerializable(".exception", t);
                // Only the first-connect failure writes a trace, and it uses getMessage rather
                // than the localized text stored in the bundle.
                connection2.a.traceError("connect fail, call connect to reconnect.reason: " + ((t != null) ? t.getMessage() : null));
                connection2.a();
                connection2.q = true;
                connection2.g(false);
                connection2.a.callbackToActivity(connection2.e, Status.ERROR, data2);
                connection2.f();
            }
        }
    }
}
