/*
 * Runs one of three coroutine bodies, chosen by mStateId, over three untyped arguments. Body 0
 * deletes a stored message row by two string keys and reports whether exactly one row went. Body 1
 * logs a connection failure and hands the exception and bundle to the connection's d. Body 2 sets
 * up persistence and an MqttAsyncClient on an MqttConnection, then starts or skips a connect.
 * invoke always builds a fresh copy through create and runs its invokeSuspend, so each call works
 * on its own instance.
 */
package unnamed;

import android.os.Bundle;

import info.mqtt.android.service.MqttConnection;
import info.mqtt.android.service.room.MqMessageDatabase;

import java.io.File;

import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;

public final class MqttSuspendAction extends SuspendLambda implements Function2 {
    /**
     * The meaning depends on mStateId; the casts in create show the type expected for each id.
     */
    public final Object mArg1;
    public final Object mArg2;
    public final Object mArg3;
    public final int mStateId;


    public MqttSuspendAction(Object arg1, Object arg2, Object arg3,
                             Continuation completion, int stateId) {
        super(2, completion);
        this.mStateId = stateId;
        this.mArg1 = arg1;
        this.mArg2 = arg2;
        this.mArg3 = arg3;
    }


    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        int n = this.mStateId;
        Outcome outcome = Outcome.INSTANCE;
        switch (n) {
            // Only body 0 hands back the Boolean from invokeSuspend. The others run and then
            // return Outcome.INSTANCE.
            case 0: {
                return ((MqttSuspendAction) create((Continuation) continuation, (CoroutineScopeValue) coroutineScope)).invokeSuspend(outcome);
            }
            case 1: {
                MqttSuspendAction mqttSuspendAction = (MqttSuspendAction) create((Continuation) continuation, (CoroutineScopeValue) coroutineScope);
                mqttSuspendAction.invokeSuspend(outcome);
                return outcome;
            }
            default: {
                MqttSuspendAction mqttSuspendAction = (MqttSuspendAction) create((Continuation) continuation, (CoroutineScopeValue) coroutineScope);
                mqttSuspendAction.invokeSuspend(outcome);
                return outcome;
            }
        }

    }

    @Override
    public final Continuation create(Continuation continuation, Object object) {
        // Copies the arguments into a new instance with the same state id and the given
        // continuation. The casts throw ClassCastException if the arguments do not match the types
        // for that id.
        switch (this.mStateId) {

            case 0: {
                return new MqttSuspendAction((MqMessageDatabase)
                        this.mArg1, (String) this.mArg2, (String) this.mArg3, continuation, 0);
            }
            case 1: {
                return new MqttSuspendAction((MqttException)
                        this.mArg1, (MqttConnection) this.mArg2, (Bundle) this.mArg3, continuation, 1);

            }
            default: {
                return new MqttSuspendAction((MqttConnection)
                        this.mArg1, (MqttConnectOptions) this.mArg2, (IMqttToken) this.mArg3, continuation, 2);
            }
        }

    }

    @Override
    public final Object invokeSuspend(Object object) {
        int givenResultsSum = this.mStateId;
        switch (givenResultsSum) {

            case 0: {
                ApiClient.checkResult(object);
                // True only when exactly one row matched; 0 or more than one gives false.
                int deletedItems = ((MqMessageDatabase) this.mArg1).persistenceDao().deleteId((String) this.mArg2, (String) this.mArg3);
                return (deletedItems == 1);
            }
            case 1: {
                ApiClient.checkResult(object);
                MqttException mqttException = (MqttException) this.mArg1;
                mqttException.getMessage();
                Object[] objectArray = new Object[0];
                DatabaseDriverAdapter.LogInfo(objectArray);
                MqttConnection mqttConnection = (MqttConnection) this.mArg2;
                mqttConnection.g(false);
                mqttConnection.d((Bundle) this.mArg3, mqttException);
                return Outcome.INSTANCE;
            }
            default: {
                ApiClient.checkResult(object);
                MqttConnection mqttConnection = (MqttConnection) this.mArg1;
                MqttConnectOptions mqttConnectOptions = (MqttConnectOptions) this.mArg2;
                IMqttToken iMqttToken = (IMqttToken) this.mArg3;
                // Options and token are stored first, so they are set even on the paths that skip
                // connecting.
                mqttConnection.m = mqttConnectOptions;
                mqttConnection.n = iMqttToken;
                block4:
                {
                    // r takes the clean-session flag whenever options are given. With a clean
                    // session, a ConnectRunnable is launched on a background scope if the message
                    // database is open. Otherwise only a log entry is made.
                    if (mqttConnectOptions != null) {
                        mqttConnection.r = mqttConnectOptions.isCleanSession();
                        if (mqttConnectOptions.isCleanSession()) {
                            if (mqttConnection.a.getMessageDatabase().isOpen()) {
                                CoroutineContextHolder coroutineContextHolder = DispatcherHolder.dispatcher;
                                LaunchUtils.launch(LaunchUtils.createScope(DispatcherSet.background), null, null, new ConnectRunnable(mqttConnection, null, 0), 3);
                            } else {
                                // the message database is not open
                                Object[] objectArray = new Object[0];
                                DatabaseDriverAdapter.LogWtf(objectArray);
                            }

                        }
                    }
                    mqttConnection.a.traceDebug("Connecting {" + mqttConnection.b + "} as {" + mqttConnection.c + "}");
                    Bundle bundle = new Bundle();
                    // The bundle carries the token as text and the action name "connect". It goes
                    // to ConnectActionListener, and to c or d depending on the outcome.
                    bundle.putString(".activityToken", String.valueOf(iMqttToken));
                    bundle.putString(".invocationContext", null);
                    bundle.putString(".callbackAction", "connect");
                    Exception exception = null;
                    try {
                        // Persistence is chosen once per connection. The first choice is a private
                        // directory from getDir (mode 0). Failing that, the files directory is
                        // used, created with mkdirs. Failing both, storage is in memory and
                        // nothing is written to disk.
                        if (mqttConnection.d == null) {
                            File file;
                            try {
                                file = mqttConnection.a.getDir("MqttConnection", 0);
                            } catch (Exception file2) {
                                file = null;
                            }
                            if (file == null) {
                                try {
                                    file = mqttConnection.a.getFilesDir();
                                    if (file != null) {
                                        String fstr = file.getAbsolutePath();
                                        fstr = fstr + File.separator;
                                        // File drops the trailing separator, so this names the
                                        // same directory.
                                        File file4 = new File(fstr);
                                        file4.mkdirs();
                                        file = file4;
                                    }
                                } catch (Exception file5) {
                                    file = null;
                                }
                            }
                            if (file == null) {
                                mqttConnection.d = new MemoryPersistence();
                            } else {
                                mqttConnection.d = new MqttDefaultFilePersistence(file.getAbsolutePath());
                            }
                        }
                        ConnectActionListener connectActionListener = new ConnectActionListener(mqttConnection, bundle, 0);
                        // Four cases follow. With no client yet, one is built, given its callback
                        // and connected. If s is set, nothing is done. If q is clear, c(bundle) is
                        // called. Otherwise the existing client connects again. Each case ends
                        // with break block4, which skips the error handling below.
                        if (mqttConnection.o == null) {
                            mqttConnection.p = new PersistenceFactory(mqttConnection.a, mqttConnection.c, mqttConnection.f, mqttConnection.g);
                            mqttConnection.g(true);
                            mqttConnection.o = new MqttAsyncClient(mqttConnection.b, mqttConnection.c, mqttConnection.d, mqttConnection.p);
                            MqttAsyncClient asyncClient = mqttConnection.o;
                            asyncClient.setCallback(mqttConnection);
                            mqttConnection.a.traceDebug("Do Real connect!");
                            asyncClient = mqttConnection.o;
                            // The null is the user context passed to Paho; completion is reported
                            // to connectActionListener.
                            asyncClient.connect(mqttConnection.m, (Object) null, connectActionListener);
                            break block4;
                        }
                        if (mqttConnection.s) {
                            mqttConnection.a.traceDebug("myClient != null and the client is connecting. Connect return directly.");
                            mqttConnection.a.traceDebug("Connect return:isConnecting:" + mqttConnection.s + ".disconnected:" + mqttConnection.q);
                            break block4;
                        }
                        if (!mqttConnection.q) {
                            mqttConnection.a.traceDebug("myClient != null and the client is connected and notify!");
                            mqttConnection.c(bundle);
                            break block4;
                        }
                        mqttConnection.a.traceDebug("myClient != null and the client is not connected");
                        mqttConnection.a.traceDebug("Do Real connect!");
                        mqttConnection.g(true);
                        MqttAsyncClient asyncClient = mqttConnection.o;
                        asyncClient.connect(mqttConnection.m, (Object) null, connectActionListener);
                        break block4;
                    }
                    catch (Exception exception2) {
                        exception = exception2;
                    }
                    // Reached only through the catch, so exception is never null here. g(false)
                    // and then d(bundle, exception) run after the error is traced.
                    mqttConnection.a.traceError("Exception occurred attempting to connect: " + exception.getMessage());
                    mqttConnection.g(false);
                    mqttConnection.d(bundle, exception);
                }
                return Outcome.INSTANCE;
            }
        }
    }
}
