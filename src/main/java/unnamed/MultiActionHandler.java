/*
 * Implements Transform with one apply method whose behaviour is chosen by kind, with target cast
 * to the type that kind expects. Branches complete a receiver, build or open database objects,
 * render collection elements, bind SQL parameters from a bind plan, and route MQTT service
 * callback bundles to an Android client. The MQTT branch logs the bundle, keeps it only when its
 * client handle matches the client's, then switches on the action string to complete tokens or
 * notify the client's registered MqttCallbacks. Several branches return Outcome.COMPLETE as a
 * marker instead of a computed value.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import info.mqtt.android.service.Ack;
import info.mqtt.android.service.MqttAndroidClient;
import info.mqtt.android.service.MqttConnectTokenAndroid;
import info.mqtt.android.service.MqttService;
import info.mqtt.android.service.MqttTokenAndroid;
import info.mqtt.android.service.MqttTraceHandler;
import info.mqtt.android.service.ParcelableMqttMessage;
import info.mqtt.android.service.Status;
import info.mqtt.android.service.room.MqMessageDao_Impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;

public final class MultiActionHandler implements Transform {
    // Selects which behaviour apply() performs.
    public final int kind;
    /**
     * Cast inside apply to the class the current kind requires; a mismatch throws
     * ClassCastException there, not at construction.
     */
    public final Object target;

    public MultiActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds a kind 4 handler around the receiver.
     */
    public MultiActionHandler(CompletionReceiver receiver, ConnectOptions options) {
        this(4, (Object) receiver);
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 4: {
                // The receiver is completed with null and COMPLETE returned, whatever Throwable
                // arrives as input.
                Throwable e = (Throwable) input;
                ((CompletionReceiver) this.target).complete(null);
                return Outcome.COMPLETE;
            }
            case 7:
                // The input is not used; each call returns whatever the factory creates.
                return ((ValueFactory) this.target).create();
            case 8: {
                // A null statement fails here; otherwise it is wrapped and passed to the handler
                // held as target, which must itself be a MultiActionHandler.
                SqlStatement stmt = (SqlStatement) input;
                stmt.getClass();
                ((MultiActionHandler) this.target).apply(new StatementWrapper(stmt));
                return Outcome.COMPLETE;
            }
            case 0:
                // Renders one element of the collection; an element that is the collection itself
                // prints "(this Collection)" instead of recursing into its own string form.
                return input == ((AbstractReadOnlyList) this.target) ? "(this Collection)" : String.valueOf(input);
            case 1:
                return MqMessageDao_Impl.b((MqMessageDao_Impl) this.target, (Database) input);
            case 2: {
                // Routes a callback bundle from the service to the client's listeners.
                MqttAndroidClient client = (MqttAndroidClient) this.target;
                Bundle data = (Bundle) input;
                ClientCompanion clientCompanion = MqttAndroidClient.Companion;
                data.getClass();
                // Read once for the whole bundle: on API 33 and above values come from the
                // BundleAccess getters, while older releases read the raw entry and keep it only
                // when it has the expected type, otherwise null.
                int sdkInt = Build.VERSION.SDK_INT;
                Serializable callbackStatus;
                if (sdkInt >= 33) {
                    callbackStatus = BundleAccess.getStatus(data);
                } else {
                    Serializable stored = data.getSerializable(".callbackStatus");
                    callbackStatus = stored instanceof Status ? stored : null;
                }
                // Null when the entry is absent or of another type; null is not ERROR, so such
                // bundles take the else path.
                Status status = (Status) callbackStatus;
                if (status == Status.ERROR) {
                    Objects.toString(status);
                    data.toString();
                    AppLog.error(new Object[0]);
                } else {
                    String text = data.toString();
                    text.getClass();
                    String lowerCase = text.toLowerCase(Locale.ROOT);
                    lowerCase.getClass();
                    // A bundle whose lowercased string form contains "exception" goes to wtf.
                    if (lowerCase.contains("exception")) {
                        Objects.toString(status);
                        data.toString();
                        AppLog.wtf(new Object[0]);
                    } else {
                        Objects.toString(status);
                        data.toString();
                        AppLog.verbose(new Object[0]);
                    }
                }
                // A missing handle or one that differs from the client's current handle skips all
                // dispatch, though the bundle was already logged and COMPLETE is still returned.
                String clientHandle = data.getString(".clientHandle");
                if (clientHandle != null && clientHandle.equals(client.l)) {
                    String action = data.getString(".callbackAction");
                    if ("connect".equals(action)) {
                        // The client's stored connect token receives a delegate carrying the
                        // bundle's sessionPresent flag before g and p run with the bundle.
                        MqttTokenAndroid connectToken = client.n;
                        connectToken.getClass();
                        connectToken.setDelegate(new MqttConnectTokenAndroid(data.getBoolean("sessionPresent")));
                        client.g(data);
                        client.p(connectToken, data);
                    } else if ("connectExtended".equals(action)) {
                        // Reconnect defaults to false when absent; only listeners that also
                        // implement MqttCallbackExtended are told, plain MqttCallbacks are
                        // skipped.
                        boolean reconnect = data.getBoolean(".reconnect", false);
                        String serverURI = data.getString(".serverURI");
                        Iterator it = client.o.iterator();
                        while (it.hasNext()) {
                            MqttCallback next = (MqttCallback) it.next();
                            if (next instanceof MqttCallbackExtended) {
                                ((MqttCallbackExtended) next).connectComplete(reconnect, serverURI);
                            }
                        }
                    } else if ("messageArrived".equals(action)) {
                        // Copy-on-write list, so each loop walks a snapshot and listeners added or
                        // removed during delivery do not disturb it.
                        CopyOnWriteArrayList<MqttCallback> callbacks = client.o;
                        String messageId = data.getString("messageId");
                        // A missing message id or parcel throws NullPointerException out of apply,
                        // since these checks run before the try block.
                        messageId.getClass();
                        String destinationName = data.getString("destinationName");
                        Parcelable parcel;
                        if (sdkInt >= 33) {
                            parcel = (Parcelable) BundleAccess.getParcelable(data);
                        } else {
                            Parcelable stored = data.getParcelable(".PARCEL");
                            parcel = stored instanceof ParcelableMqttMessage ? stored : null;
                        }
                        parcel.getClass();
                        ParcelableMqttMessage message = (ParcelableMqttMessage) parcel;
                        try {
                            // With AUTO_ACK every listener sees the message first and then the
                            // service is told it arrived, using the client handle and message id;
                            // otherwise the id is set on the message and no acknowledgement is
                            // sent here.
                            if (client.j == Ack.AUTO_ACK) {
                                Iterator it = callbacks.iterator();
                                while (it.hasNext()) {
                                    ((MqttCallback) it.next()).messageArrived(destinationName, message);
                                }
                                MqttService service = client.k;
                                service.getClass();
                                String handle = client.l;
                                handle.getClass();
                                service.acknowledgeMessageArrival(handle, messageId);
                            } else {
                                message.setMessageId(messageId);
                                Iterator it = callbacks.iterator();
                                while (it.hasNext()) {
                                    ((MqttCallback) it.next()).messageArrived(destinationName, message);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception from a listener or the acknowledgement is logged and
                            // passed to the service's traceError instead of propagating; listeners
                            // after the failing one are not called.
                            e.toString();
                            AppLog.error(new Object[0]);
                            MqttService service = client.k;
                            service.getClass();
                            service.traceError("messageArrivedAction failed: " + e);
                        }
                    } else if ("subscribe".equals(action)) {
                        // Subscribe and unsubscribe are handled the same way.
                        client.p(client.g(data), data);
                    } else if ("unsubscribe".equals(action)) {
                        client.p(client.g(data), data);
                    } else if ("send".equals(action)) {
                        IMqttToken token = null;
                        // The token list is scanned under the client's monitor for the first token
                        // whose string form matches the bundle's activity token; when none
                        // matches, token stays null and null is passed to p.
                        synchronized (client) {
                            String activityToken = data.getString(".activityToken");
                            ArrayList tokens = client.i;
                            int size = tokens.size();
                            int i = 0;
                            while (i < size) {
                                Object element = tokens.get(i);
                                i++;
                                IMqttToken candidate = (IMqttToken) element;
                                if (DbConverters.equalsNullSafe(candidate.toString(), activityToken)) {
                                    token = candidate;
                                    break;
                                }
                            }
                        }
                        client.p(token, data);
                    } else if ("messageDelivered".equals(action)) {
                        IMqttToken deliveredToken = client.g(data);
                        Serializable deliveredStatus;
                        if (sdkInt >= 33) {
                            deliveredStatus = BundleAccess.getStatus(data);
                        } else {
                            Serializable stored = data.getSerializable(".callbackStatus");
                            deliveredStatus = stored instanceof Status ? stored : null;
                        }
                        Status deliveryStatus = (Status) deliveredStatus;
                        // Listeners hear of delivery only when a token was found, the status is OK
                        // and the token is a delivery token.
                        if (deliveredToken != null && deliveryStatus == Status.OK && (deliveredToken instanceof IMqttDeliveryToken)) {
                            Iterator it = client.o.iterator();
                            while (it.hasNext()) {
                                ((MqttCallback) it.next()).deliveryComplete((IMqttDeliveryToken) deliveredToken);
                            }
                        }
                    } else if ("onConnectionLost".equals(action)) {
                        Serializable lostCause;
                        if (sdkInt >= 33) {
                            lostCause = BundleAccess.getException(data);
                        } else {
                            Serializable stored = data.getSerializable(".exception");
                            lostCause = stored instanceof Exception ? stored : null;
                        }
                        // Null when the exception entry is absent or not an Exception; listeners
                        // then receive a null cause.
                        Exception exception = (Exception) lostCause;
                        Iterator it = client.o.iterator();
                        while (it.hasNext()) {
                            ((MqttCallback) it.next()).connectionLost(exception);
                        }
                    } else if ("disconnect".equals(action)) {
                        // Clearing the handle first makes later bundles that carry the old handle
                        // fail the match at the top and be ignored.
                        client.l = null;
                        IMqttToken disconnectToken = client.g(data);
                        if (disconnectToken != null) {
                            ((MqttTokenAndroid) disconnectToken).notifyComplete();
                        }
                        Iterator it = client.o.iterator();
                        while (it.hasNext()) {
                            ((MqttCallback) it.next()).connectionLost((Throwable) null);
                        }
                    } else if ("trace".equals(action)) {
                        MqttTraceHandler traceHandler = client.p;
                        // Without a trace handler, trace bundles are dropped; otherwise "debug"
                        // and "error" get their own calls and any other severity goes to
                        // traceException with the bundle's exception, which may be null.
                        if (traceHandler != null) {
                            String severity = data.getString(".traceSeverity");
                            String errorMessage = data.getString(".errorMessage");
                            if (DbConverters.equalsNullSafe(severity, "debug")) {
                                traceHandler.traceDebug(errorMessage);
                            } else if (DbConverters.equalsNullSafe(severity, "error")) {
                                traceHandler.traceError(errorMessage);
                            } else {
                                Serializable traceCause;
                                if (sdkInt >= 33) {
                                    traceCause = BundleAccess.getException(data);
                                } else {
                                    Serializable stored = data.getSerializable(".exception");
                                    traceCause = stored instanceof Exception ? stored : null;
                                }
                                traceHandler.traceException(errorMessage, (Exception) traceCause);
                            }
                        }
                    } else {
                        // An action that matches none of the names above is reported to the
                        // service as a trace error.
                        MqttService service = client.k;
                        service.getClass();
                        service.traceError("Callback action doesn't exist.");
                    }
                }
                return Outcome.COMPLETE;
            }
            case 3: {
                String key = (String) input;
                ClientCompanion clientCompanion2 = MqttAndroidClient.Companion;
                // Formats one bundle entry as key=value; for example key "topic" holding "a/b"
                // gives "topic=a/b", and a missing key gives "topic=null".
                return key + "=" + ((Bundle) this.target).getString(key);
            }
            case 5: {
                ((ConnectionHolder) this.target).connection = (SupportDatabaseConnection) input;
                return Outcome.COMPLETE;
            }
            case 6:
                return ((DatabaseConfig) this.target).createOpenHelper((OpenHelperContext) input);
            default: {
                SqlStatement statement = (SqlStatement) input;
                statement.getClass();
                BindPlan bindPlan = (BindPlan) this.target;
                // Plan arrays are indexed from 1, so positions 1 through count are bound and each
                // array needs at least count plus 1 slots; a count of 0 or less binds nothing.
                int count = bindPlan.count;
                if (1 <= count) {
                    int index = 1;
                    while (true) {
                        // Type codes: 1 null, 2 long, 3 double, 4 string, 5 blob; any other code
                        // leaves that position unbound. For count 2 with types 2 and 4, a long
                        // goes to position 1 and a string to position 2.
                        switch (bindPlan.types[index]) {
                            case 1: {
                                statement.bindNull(index);
                                break;
                            }
                            case 2: {
                                statement.bindLong(bindPlan.longs[index], index);
                                break;
                            }
                            case 3: {
                                // Unlike the other bind calls, bindDouble takes the index first.
                                statement.bindDouble(index, bindPlan.doubles[index]);
                                break;
                            }
                            case 4: {
                                String value = bindPlan.strings[index];
                                // A null string or blob stops binding at once and returns null
                                // instead of COMPLETE, leaving later positions unbound.
                                if (value == null) {
                                    Diagnostics.error("Required value was null.");
                                    return null;
                                }
                                statement.bindString(value, index);
                                break;
                            }
                            case 5: {
                                byte[] blob = bindPlan.blobs[index];
                                if (blob == null) {
                                    Diagnostics.error("Required value was null.");
                                    return null;
                                }
                                statement.bindBlob(blob, index);
                                break;
                            }
                        }
                        // Equality is tested before incrementing, so the loop ends right after
                        // binding position count.
                        if (index == count) {
                            break;
                        }
                        index++;
                    }
                }
                return Outcome.COMPLETE;
            }
        }
    }
}
