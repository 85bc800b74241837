// Stand-in for the alarm panel (the device), not the real device: it joins the MQTT broker, reads the app's requests with the app's own message classes, keeps the state they set and publishes the replies the app parses.
package ir.evdadex.device;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import unnamed.Constants;
import unnamed.ControlMessage;
import unnamed.ControlMessageBuilder;
import unnamed.DeviceStatus;
import unnamed.ErrorInfo;
import unnamed.LightInfo;
import unnamed.RemoteMessage;
import unnamed.RequestMessage;
import unnamed.RfZoneMessage;
import unnamed.RfZoneMessageBuilder;
import unnamed.SirenSettingsMessage;
import unnamed.StatusMessage;
import unnamed.StatusMessageBuilder;
import unnamed.UserList;
import unnamed.UsersConfig;
import unnamed.ZoneState;

/**
 * One device on topic Constants.topicPrefix + imei. The app publishes its requests (RequestMessage) and
 * receives the replies (ControlMessage) on that same topic, so the stand-in skips the packets it published
 * itself. Replies: category 2 with status = the whole state (config sections and live values); code says
 * what the app does with it (DeviceTypeResolver.resolveCategory(code) = code - 1 in MqttCallbackHandler).
 */
public final class DeviceStandIn implements MqttCallback, AutoCloseable {
    /** Reply codes (ControlMessage.code) the app reads. */
    public static final int CODE_STATE = 1, CODE_CONFIG = 2, CODE_SETTINGS_DONE = 3, CODE_USERS = 11,
            CODE_USERS_SET = 12, CODE_ALARMS_CONFIRMED = 13, CODE_ARMED = 15, CODE_DISARMED = 16,
            CODE_CREDIT = 21, CODE_USSD = 23, CODE_SMS_TEXTS_SET = 26, CODE_SMS_TEXTS = 27;

    public final String imei;
    public final String topic;
    private final MqttClient client;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private ScheduledExecutorService reporter;
    private final List<RequestMessage> requests = new CopyOnWriteArrayList<>();
    private final List<ControlMessage> replies = new CopyOnWriteArrayList<>();
    private final Set<String> ownPayloads = ConcurrentHashMap.newKeySet();

    private volatile StatusMessage state = StatusMessage.defaultInstance;
    private volatile UsersConfig users = UserList.defaultInstance;
    private final Map<Integer, ErrorInfo> smsTexts = new ConcurrentHashMap<>();
    private volatile String ussdCode = "";
    private volatile String ussdReply = "";
    private volatile int sirenSeconds;
    private volatile boolean silent;

    private DeviceStandIn(String brokerUrl, String imei) throws Exception {
        this.imei = imei;
        this.topic = Constants.topicPrefix + imei;
        client = new MqttClient(brokerUrl, "device-" + imei + "-" + System.nanoTime(), new MemoryPersistence());
        client.setCallback(this);
        StatusMessageBuilder outputs = StatusMessage.newBuilder();
        for (int number = 1; number <= 7; number++) {
            // seven outputs, each a latch (state 1, mode 1) until the outputs settings change them
            outputs.addZone(ZoneState.newBuilder().setNumber(number).setState(1).setMode(1).setEnabled(true).build());
        }
        state = outputs.build();
        client.connect(options());
        client.subscribe(topic, 1);
    }

    private static MqttConnectOptions options() {
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        options.setConnectionTimeout(2);
        return options;
    }

    /** Joins the broker (e.g. TestBroker.url()) and serves the device with this IMEI. */
    public static DeviceStandIn start(String brokerUrl, String imei) throws Exception {
        return new DeviceStandIn(brokerUrl, imei);
    }

    // ---- API for tests ----

    /** Every request received so far, oldest first. */
    public List<RequestMessage> requests() {
        return Collections.unmodifiableList(new ArrayList<>(requests));
    }

    /** The received requests of one type (RequestMessage.TYPE_...). */
    public List<RequestMessage> requests(int type) {
        List<RequestMessage> found = new ArrayList<>();
        for (RequestMessage request : requests) {
            if (request.type == type) found.add(request);
        }
        return found;
    }

    /** Every reply published so far. */
    public List<ControlMessage> replies() {
        return Collections.unmodifiableList(new ArrayList<>(replies));
    }

    /**
     * Waits (running the main looper, where the app publishes from) up to 10 s for a request of this type
     * that arrived after the first `skip` of that type; returns it, else throws AssertionError.
     */
    public RequestMessage awaitRequest(int type) {
        return awaitRequest(type, 0);
    }

    public RequestMessage awaitRequest(int type, int skip) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            List<RequestMessage> found = requests(type);
            if (found.size() > skip) return found.get(skip);
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("device " + imei + " got no request of type " + type + " (got " + types() + ")");
            }
            idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** Whether the device is joined to the broker (it joins again by itself after the broker was away). */
    public boolean connected() {
        return client.isConnected();
    }

    /** Waits up to 10 s (without running the main looper) until the device is joined again. */
    public void awaitConnected() throws InterruptedException {
        for (int i = 0; i < 200 && !connected(); i++) Thread.sleep(50);
        if (!connected()) throw new AssertionError("device " + imei + " did not join the broker again");
    }

    /** The device's state: config sections (outputs, securityState, zones, deviceStatus = temperature range,
     *  sirenSettings, remotes, rfZones, rfDevices, callSettings, ussdStatus) and live values
     *  (inputs = outputs on, flags, temperature, armed, ...). */
    public StatusMessage state() {
        return state;
    }

    public UsersConfig users() {
        return users;
    }

    /** Custom SMS texts of an input (InputChannel number), or null. */
    public ErrorInfo smsTexts(int input) {
        return smsTexts.get(input);
    }

    public String ussdCode() {
        return ussdCode;
    }

    /** Seconds of the last manual siren request (0: none). */
    public int sirenSeconds() {
        return sirenSeconds;
    }

    /** Changes live (or config) values, e.g. update(s -> s.setTemperature(2350).setArmed(true)). */
    public synchronized DeviceStandIn update(Consumer<StatusMessageBuilder> change) {
        StatusMessageBuilder builder = state.toBuilder();
        change.accept(builder);
        state = builder.build();
        return this;
    }

    /** Publishes a state report (category 2, code 1, status = the whole state), as the device does by itself. */
    public void publishState() {
        reply(CODE_STATE, "", null);
    }

    /** Publishes a state report every `millis` ms from now on (0 stops). */
    public synchronized void reportEvery(long millis) {
        if (reporter != null) reporter.shutdownNow();
        reporter = null;
        if (millis > 0) {
            reporter = Executors.newSingleThreadScheduledExecutor();
            reporter.scheduleAtFixedRate(() -> {
                try {
                    publishState();
                } catch (IllegalStateException brokerAway) {
                    // the next report goes out once the broker is back
                }
            }, millis, millis, TimeUnit.MILLISECONDS);
        }
    }

    /** The users the device keeps, as if set before. */
    public void setUsers(UsersConfig users) {
        this.users = users;
    }

    /** The text the network answers a USSD code with. */
    public void setUssdReply(String text) {
        ussdReply = text;
    }

    /** While silent the device records requests but answers none (a device that is off line). */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    /** Publishes any packet on the device topic (e.g. a learn result or an upgrade packet). */
    public void publish(ControlMessage message) {
        byte[] bytes = message.toByteArray();
        ownPayloads.add(key(bytes));
        replies.add(message);
        try {
            client.publish(topic, new MqttMessage(bytes));
        } catch (Exception e) {
            ownPayloads.remove(key(bytes));
            throw new IllegalStateException("device " + imei + " could not publish: " + e.getMessage(), e);
        }
    }

    @Override
    public void close() {
        reportEvery(0);
        worker.shutdownNow();
        try {
            if (client.isConnected()) client.disconnect(1000);
        } catch (Exception ignored) {
            // already gone
        }
        try {
            client.close(true);
        } catch (Exception ignored) {
            // already closed
        }
    }

    // ---- MQTT ----

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        final byte[] bytes = message.getPayload();
        if (bytes.length == 0 || ownPayloads.remove(key(bytes))) return;
        worker.execute(() -> handle(bytes));
    }

    /** The broker went away: try again every 100 ms until it is back, then subscribe again. */
    @Override
    public void connectionLost(Throwable cause) {
        if (!worker.isShutdown()) worker.execute(this::rejoin);
    }

    private void rejoin() {
        try {
            client.connect(options());
            client.subscribe(topic, 1);
        } catch (Exception notYet) {
            if (worker.isShutdown()) return;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
            if (!worker.isShutdown()) worker.execute(this::rejoin);
        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    private void handle(byte[] bytes) {
        RequestMessage request;
        try {
            request = RequestMessage.parseFrom(bytes);
        } catch (Exception notARequest) {
            return;
        }
        if (request.type == 0) return;
        requests.add(request);
        if (silent) return;
        try {
            act(request);
        } catch (Exception e) {
            System.err.println("device " + imei + ": request " + request.type + " failed: " + e);
        }
    }

    /** Carries out one request and answers it. */
    private synchronized void act(RequestMessage request) {
        String phone = request.phoneNumber;
        StatusMessage section = request.getConfig();
        StatusMessageBuilder s = state.toBuilder();
        s.prepare();
        StatusMessage m = s.message;
        switch (request.type) {
            case RequestMessage.TYPE_CONFIG:
                reply(CODE_CONFIG, phone, null);
                // The app takes the siren and call settings, remotes, RF zones, RF devices and users only from
                // their own packets (codes 4, 5, 6, 7, 8 and 11).
                reply(RequestMessage.TYPE_SIREN_SETTINGS + 1, phone, null);
                reply(RequestMessage.TYPE_CALL_SETTINGS + 1, phone, null);
                reply(RequestMessage.TYPE_REMOTES + 1, phone, null);
                reply(RequestMessage.TYPE_RF_ZONES + 1, phone, null);
                reply(RequestMessage.TYPE_RF_DEVICES + 1, phone, null);
                reply(CODE_USERS, phone, b -> b.setZoneInfo(asUserList(users)));
                return;
            case RequestMessage.TYPE_STATE:
                reply(CODE_STATE, phone, null);
                return;
            case RequestMessage.TYPE_REPORT:
                reply(CODE_CONFIG, phone, null);
                return;
            case RequestMessage.TYPE_SIREN_SETTINGS:
                m.sirenSettings = section.sirenSettings;
                commit(s, request.type + 1, phone);
                return;
            case RequestMessage.TYPE_CALL_SETTINGS:
                m.callSettings = section.callSettings;
                commit(s, request.type + 1, phone);
                return;
            case RequestMessage.TYPE_REMOTES:
                m.remotes = section.remotes;
                commit(s, request.type + 1, phone);
                return;
            case RequestMessage.TYPE_RF_ZONES:
                m.rfZones = section.rfZones;
                commit(s, request.type + 1, phone);
                return;
            case RequestMessage.TYPE_RF_DEVICES:
                m.rfDevices = section.rfDevices;
                commit(s, request.type + 1, phone);
                return;
            case RequestMessage.TYPE_USERS:
                users = request.getUsers();
                reply(CODE_USERS_SET, phone, b -> b.setZoneInfo(asUserList(users)));
                return;
            case RequestMessage.TYPE_OUTPUTS:
                m.outputs = section.outputs;
                commit(s, CODE_SETTINGS_DONE, phone);
                return;
            case RequestMessage.TYPE_MODE_CONFIG:
                m.securityState = section.securityState;
                commit(s, CODE_SETTINGS_DONE, phone);
                return;
            case RequestMessage.TYPE_TEMPERATURE:
                // The config keeps the range in centi-degrees: deviceStatus.temperature = max, .flags = min.
                m.deviceStatus = DeviceStatus.newBuilder().setTemperature(Math.round(request.maxTemperature * 100))
                        .setFlags(Math.round(request.minTemperature * 100)).build();
                commit(s, CODE_SETTINGS_DONE, phone);
                return;
            case RequestMessage.TYPE_ZONES_24H:
                m.zones24h = section.zones24h;
                commit(s, CODE_SETTINGS_DONE, phone);
                return;
            case RequestMessage.TYPE_INACTIVE_ZONES:
                m.inactiveZones = section.inactiveZones;
                commit(s, CODE_SETTINGS_DONE, phone);
                return;
            case RequestMessage.TYPE_OUTPUT_SWITCH:
                m.inputs = request.flag ? (m.inputs | (int) request.value) : (m.inputs & ~(int) request.value);
                commit(s, request.type + 1, phone);
                return;
            case RequestMessage.TYPE_OUTPUT_PULSE:
            case RequestMessage.TYPE_RF_DEVICE_COMMAND:
                // A pulse ends at once and a room button acts on the RF device: the state stays; the request is kept.
                reply(request.type + 1, phone, null);
                return;
            case RequestMessage.TYPE_ALARM_COUNTERS:
                m.clock = m.clock & request.value;
                commit(s, CODE_ALARMS_CONFIRMED, phone);
                return;
            case RequestMessage.TYPE_SECURITY:
                m.armed = request.flag;
                commit(s, request.flag ? CODE_ARMED : CODE_DISARMED, phone);
                return;
            case RequestMessage.TYPE_SIREN:
                sirenSeconds = (int) request.value;
                reply(request.type + 1, phone, null);
                return;
            case RequestMessage.TYPE_CREDIT:
                reply(CODE_CREDIT, phone, null);
                return;
            case RequestMessage.TYPE_USSD:
                if (!request.text.isEmpty()) {
                    ussdCode = request.text;
                    m.ussdStatus = request.text;
                    state = s.build();
                }
                reply(CODE_USSD, phone, b -> b.setUssdText(ussdReply));
                return;
            case RequestMessage.TYPE_SMS_ALERT_READ: {
                ErrorInfo texts = smsTexts.get(request.getAlertConfig().input);
                reply(CODE_SMS_TEXTS, phone, b -> b.setError(texts != null ? texts : ErrorInfo.defaultInstance));
                return;
            }
            case RequestMessage.TYPE_SMS_ALERT_WRITE: {
                ErrorInfo texts = ErrorInfo.newBuilder().setPrimaryMessage(request.getAlertConfig().primaryMessage)
                        .setSecondaryMessage(request.getAlertConfig().secondaryMessage).build();
                smsTexts.put(request.getAlertConfig().input, texts);
                reply(CODE_SMS_TEXTS_SET, phone, b -> b.setError(texts));
                return;
            }
            case RequestMessage.TYPE_ADD_REMOTE: {
                boolean known = false;
                for (RemoteMessage remote : m.remotes) known |= remote.number == request.value;
                if (!known) m.remotes = plus(m.remotes, RemoteMessage.newBuilder().setNumber((int) request.value).build());
                publish(ControlMessage.newBuilder().setCategory(7).setReason(known ? 2 : 5).build());
                commit(s, RequestMessage.TYPE_REMOTES + 1, phone);
                return;
            }
            case RequestMessage.TYPE_RF_ZONE_LEARN: {
                boolean known = false;
                for (RfZoneMessage zone : m.rfZones) known |= zone.input == request.input;
                if (!known) {
                    RfZoneMessageBuilder zone = RfZoneMessage.newBuilder().setInputValue(request.input);
                    m.rfZones = plus(m.rfZones, zone.build());
                    // zone bits: bit (input code - 1); the option box makes it a 24-hour zone
                    if (request.flag) m.zones24h |= 1L << (request.input - 1);
                }
                publish(ControlMessage.newBuilder().setCategory(7).setReason(known ? 3 : 6).build());
                commit(s, RequestMessage.TYPE_RF_ZONES + 1, phone);
                return;
            }
            case RequestMessage.TYPE_FIRMWARE_UPDATE:
                publish(ControlMessage.newBuilder().setCategory(5).setLight(LightInfo.newBuilder().setProgress(100).build()).build());
                publish(ControlMessage.newBuilder().setCategory(4).setCode(5).build());
                return;
            default:
                // listen-in, reset, account, add-device: nothing to answer over MQTT; the request is kept.
        }
    }

    private void commit(StatusMessageBuilder s, int code, String phone) {
        state = s.build();
        reply(code, phone, null);
    }

    /** Publishes category 2 with code, the sender's phone and status = the whole state. */
    private void reply(int code, String phone, Consumer<ControlMessageBuilder> extra) {
        ControlMessageBuilder builder = ControlMessage.newBuilder().setCategory(2).setCode(code).setSenderPhone(phone)
                .setStatus(state);
        if (extra != null) extra.accept(builder);
        publish(builder.build());
    }

    private static UserList asUserList(UsersConfig users) {
        if (users instanceof UserList) return (UserList) users;
        try {
            return UserList.parseFrom(users.toByteArray());
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static <E> SirenSettingsMessage<E> plus(List<E> list, E element) {
        SirenSettingsMessage<E> copy = new SirenSettingsMessage<>();
        copy.addAll(list);
        copy.add(element);
        copy.makeImmutable();
        return copy;
    }

    private List<Integer> types() {
        List<Integer> types = new ArrayList<>();
        for (RequestMessage request : requests) types.add(request.type);
        return types;
    }

    private static String key(byte[] bytes) {
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }

    private static void idleMainLooper() {
        if (Looper.getMainLooper() != null) org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
