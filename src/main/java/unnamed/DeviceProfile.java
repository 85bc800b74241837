/*
 * Holds a message made of int and string fields plus ten nested message fields, and converts it to
 * and from a tagged binary stream. The single entry point a dispatches on an operation kind to do
 * one of several things: return the shared default instance, merge another instance field by
 * field, parse from an input stream, or create a new instance, a builder or the lazily built
 * parser. c sums the encoded size and caches it, and l writes the same fields. Both of them skip
 * zero ints, empty strings and null messages. getDayNumber and mapCategory turn stored codes into
 * ordinals that start at 1.
 */
package unnamed;

import java.io.IOException;

public final class DeviceProfile extends ks {

    /**
     * Built on the first request for case 7 of a, under double-checked locking; the field is
     * volatile so other threads see a fully built parser.
     */
    public static volatile es parser;

    /**
     * Shared instance that a returns for case 0 and for cases that fall through to its final
     * return; it is built once in the static block.
     */
    public static final DeviceProfile defaultInstance;

    /**
     * Int fields use 0 as unset: c and l neither size nor write a zero, and merging passes a zero
     * as absent.
     */
    public int mode;

    public int dayOfWeek;

    public int category;

    /**
     * Strings start empty rather than null, so the isEmpty checks in a, c and l never meet null;
     * an empty string is neither sized nor written.
     */
    public String title = "";

    public String name = "";

    /**
     * Nested message fields stay null until set or parsed, and null means absent; getters such as
     * getOrigin substitute the type's default instance instead.
     */
    public RemoteState primaryTarget;

    public RemoteState secondaryTarget;

    public UserRequest window;

    public IntPairMessage schedule;

    public DeviceMessage rule;

    public SettingsMessage origin;

    public SettingsDetail settings;

    public SmsAlertConfig limits;

    public DetailMessage detail;

    public int size;

    public int count;

    public int timeout;

    public SummaryMessage summary;

    static {
        // Created when the class loads, so it exists before any caller reaches a or the parser
        // built from it.
        defaultInstance = new DeviceProfile();
        defaultInstance.e();
    }

    // Generated-message entry point: the operation code selects merging, parsing, or creating instances, builders and the parser.
    @Override
    public final Object a(Object input, int operation, Object argument) {
        // Used only by the parse loop, which stops at tag 0 or at a field the stream cannot skip.
        boolean done = false;
        switch (MethodKinds.indexOf(operation)) {
            case 0:
                return defaultInstance;
            case 1: {
                js visitor = (js) input;
                DeviceProfile other = (DeviceProfile) argument;
                // Presence for ints and strings is passed as flags computed from non-zero and
                // non-empty, so both sides report whether they hold a value; nested messages are
                // passed as is, with null meaning absent.
                this.mode = visitor.g(this.mode, other.mode, this.mode != 0, other.mode != 0);
                this.dayOfWeek = visitor.g(this.dayOfWeek, other.dayOfWeek, this.dayOfWeek != 0, other.dayOfWeek != 0);
                this.category = visitor.g(this.category, other.category, this.category != 0, other.category != 0);
                this.title = visitor.b(!this.title.isEmpty(), this.title, !other.title.isEmpty(), other.title);
                this.origin = (SettingsMessage) visitor.f(this.origin, other.origin);
                this.settings = (SettingsDetail) visitor.f(this.settings, other.settings);
                this.schedule = (IntPairMessage) visitor.f(this.schedule, other.schedule);
                this.window = (UserRequest) visitor.f(this.window, other.window);
                this.rule = (DeviceMessage) visitor.f(this.rule, other.rule);
                this.limits = (SmsAlertConfig) visitor.f(this.limits, other.limits);
                this.detail = (DetailMessage) visitor.f(this.detail, other.detail);
                this.size = visitor.g(this.size, other.size, this.size != 0, other.size != 0);
                this.count = visitor.g(this.count, other.count, this.count != 0, other.count != 0);
                this.primaryTarget = (RemoteState) visitor.f(this.primaryTarget, other.primaryTarget);
                this.secondaryTarget = (RemoteState) visitor.f(this.secondaryTarget, other.secondaryTarget);
                this.name = visitor.b(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
                this.timeout = visitor.g(this.timeout, other.timeout, this.timeout != 0, other.timeout != 0);
                this.summary = (SummaryMessage) visitor.f(this.summary, other.summary);
                return this;
            }
            case 2: {
                wb in = (wb) input;
                un registry = (un) argument;
                // Each tag read here is the field number that l writes, times eight, plus a wire
                // kind: 0 for ints and 2 for strings and messages. For example, 8 is field 1
                // (mode), 66 is 8*8+2 for origin, and 178 is 22*8+2 for summary.
                while (!done) {
                    try {
                        int tag = in.h();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.mode = in.d();
                                break;
                            case 16:
                                this.dayOfWeek = in.d();
                                break;
                            case 24:
                                this.category = in.d();
                                break;
                            case 66: {
                                // When origin already holds a value, the new occurrence is merged
                                // into a builder made from the old one instead of replacing it.
                                // Every nested field below repeats this pattern.
                                SettingsMessageBuilder builder = this.origin != null ? (SettingsMessageBuilder) this.origin.i() : null;
                                this.origin = (SettingsMessage) in.c(SettingsMessage.DEFAULT_INSTANCE.b(), registry);
                                if (builder != null) {
                                    builder.d(this.origin);
                                    this.origin = (SettingsMessage) builder.b();
                                }
                                break;
                            }
                            case 74: {
                                SettingsDetailBuilder builder = this.settings != null ? (SettingsDetailBuilder) this.settings.i() : null;
                                this.settings = (SettingsDetail) in.c(SettingsDetail.defaultInstance.b(), registry);
                                if (builder != null) {
                                    builder.d(this.settings);
                                    this.settings = (SettingsDetail) builder.b();
                                }
                                break;
                            }
                            case 82: {
                                IntPairMessageBuilder builder = this.schedule != null ? (IntPairMessageBuilder) this.schedule.i() : null;
                                this.schedule = (IntPairMessage) in.c(IntPairMessage.defaultInstance.b(), registry);
                                if (builder != null) {
                                    builder.d(this.schedule);
                                    this.schedule = (IntPairMessage) builder.b();
                                }
                                break;
                            }
                            case 90: {
                                UserRequestBuilder builder = this.window != null ? (UserRequestBuilder) this.window.i() : null;
                                this.window = (UserRequest) in.c(UserRequest.defaultInstance.b(), registry);
                                if (builder != null) {
                                    builder.d(this.window);
                                    this.window = (UserRequest) builder.b();
                                }
                                break;
                            }
                            case 98: {
                                DeviceMessageBuilder builder = this.rule != null ? (DeviceMessageBuilder) this.rule.i() : null;
                                this.rule = (DeviceMessage) in.c(DeviceMessage.sDefaultInstance.b(), registry);
                                if (builder != null) {
                                    builder.d(this.rule);
                                    this.rule = (DeviceMessage) builder.b();
                                }
                                break;
                            }
                            case 106: {
                                SmsAlertConfigBuilder builder = this.limits != null ? (SmsAlertConfigBuilder) this.limits.i() : null;
                                this.limits = (SmsAlertConfig) in.c(SmsAlertConfig.defaultInstance.b(), registry);
                                if (builder != null) {
                                    builder.d(this.limits);
                                    this.limits = (SmsAlertConfig) builder.b();
                                }
                                break;
                            }
                            case 114: {
                                DetailMessageBuilder builder = this.detail != null ? (DetailMessageBuilder) this.detail.i() : null;
                                this.detail = (DetailMessage) in.c(DetailMessage.defaultInstance.b(), registry);
                                if (builder != null) {
                                    builder.d(this.detail);
                                    this.detail = (DetailMessage) builder.b();
                                }
                                break;
                            }
                            case 120:
                                this.size = in.d();
                                break;
                            case 128:
                                this.count = in.d();
                                break;
                            case 138: {
                                RemoteStateBuilder builder = this.primaryTarget != null ? (RemoteStateBuilder) this.primaryTarget.i() : null;
                                this.primaryTarget = (RemoteState) in.c(RemoteState.defaultInstance.b(), registry);
                                if (builder != null) {
                                    builder.d(this.primaryTarget);
                                    this.primaryTarget = (RemoteState) builder.b();
                                }
                                break;
                            }
                            case 146: {
                                RemoteStateBuilder builder = this.secondaryTarget != null ? (RemoteStateBuilder) this.secondaryTarget.i() : null;
                                this.secondaryTarget = (RemoteState) in.c(RemoteState.defaultInstance.b(), registry);
                                if (builder != null) {
                                    builder.d(this.secondaryTarget);
                                    this.secondaryTarget = (RemoteState) builder.b();
                                }
                                break;
                            }
                            // Tag 154 is field 19 and holds name, and tag 162 is field 20 and
                            // holds title, even though title is declared before name.
                            case 154:
                                this.name = in.g();
                                break;
                            case 162:
                                this.title = in.g();
                                break;
                            case 168:
                                this.timeout = in.d();
                                break;
                            case 178: {
                                SummaryMessageBuilder builder = this.summary != null ? (SummaryMessageBuilder) this.summary.i() : null;
                                this.summary = (SummaryMessage) in.c(SummaryMessage.defaultInstance.b(), registry);
                                if (builder != null) {
                                    builder.d(this.summary);
                                    this.summary = (SummaryMessage) builder.b();
                                }
                                break;
                            }
                            default:
                                // Unknown fields are skipped; stop when the stream cannot skip them.
                                if (!in.j(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (mu e) {
                        ExceptionHandler.handle(e);
                        return null;
                    } catch (IOException e) {
                        ExceptionHandler.handle(new mu(e.getMessage()));
                        return null;
                    }
                }
                // After a clean parse, control reaches the final return, so this case yields
                // defaultInstance while the parsed values stay in this instance.
                break;
            }
            // Kind 3 returns null, and kind 6 does no work but falls through to return
            // defaultInstance.
            case 3:
                return null;
            case 4:
                return new DeviceProfile();
            case 5:
                return new DeviceProfileBuilder(defaultInstance);
            case 6:
                break;
            case 7:
                // The unlocked check keeps later calls free of locking, and the second check
                // inside the lock stops two threads from each building a parser.
                if (parser == null) {
                    synchronized (DeviceProfile.class) {
                        if (parser == null) {
                            parser = new es(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return defaultInstance;
    }

    @Override
    public final int c() {
        // A value other than -1 in this.c is returned as the size right away; otherwise the sum is
        // computed below and stored there.
        int i = this.c;
        if (i != -1) {
            return i;
        }
        // Each present field adds its encoded size. Title is counted fourth here but written after
        // name in l, which does not change the total.
        int i1 = this.mode;
        int b = i1 != 0 ? xb.b(1, i1) : 0;
        int i2 = this.dayOfWeek;
        if (i2 != 0) {
            b += xb.b(2, i2);
        }
        int i3 = this.category;
        if (i3 != 0) {
            b += xb.b(3, i3);
        }
        if (!this.title.isEmpty()) {
            // xb.e takes the string first and the field number second, the reverse of the argument
            // order used for ints and messages.
            b += xb.e(this.title, 20);
        }
        if (this.origin != null) {
            b += xb.d(8, getOrigin());
        }
        if (this.settings != null) {
            SettingsDetail settingsDetail = this.settings;
            if (settingsDetail == null) {
                settingsDetail = SettingsDetail.defaultInstance;
            }
            b += xb.d(9, settingsDetail);
        }
        if (this.schedule != null) {
            IntPairMessage intPairMessage = this.schedule;
            if (intPairMessage == null) {
                intPairMessage = IntPairMessage.defaultInstance;
            }
            b += xb.d(10, intPairMessage);
        }
        if (this.window != null) {
            UserRequest userRequest = this.window;
            if (userRequest == null) {
                userRequest = UserRequest.defaultInstance;
            }
            b += xb.d(11, userRequest);
        }
        if (this.rule != null) {
            DeviceMessage deviceMessage = this.rule;
            if (deviceMessage == null) {
                deviceMessage = DeviceMessage.sDefaultInstance;
            }
            b += xb.d(12, deviceMessage);
        }
        if (this.limits != null) {
            SmsAlertConfig smsAlertConfig = this.limits;
            if (smsAlertConfig == null) {
                smsAlertConfig = SmsAlertConfig.defaultInstance;
            }
            b += xb.d(13, smsAlertConfig);
        }
        if (this.detail != null) {
            b += xb.d(14, getDetail());
        }
        int i4 = this.size;
        if (i4 != 0) {
            b += xb.b(15, i4);
        }
        int i5 = this.count;
        if (i5 != 0) {
            b += xb.b(16, i5);
        }
        if (this.primaryTarget != null) {
            RemoteState remoteState = this.primaryTarget;
            if (remoteState == null) {
                remoteState = RemoteState.defaultInstance;
            }
            b += xb.d(17, remoteState);
        }
        if (this.secondaryTarget != null) {
            RemoteState remoteState2 = this.secondaryTarget;
            if (remoteState2 == null) {
                remoteState2 = RemoteState.defaultInstance;
            }
            b += xb.d(18, remoteState2);
        }
        if (!this.name.isEmpty()) {
            b += xb.e(this.name, 19);
        }
        int i6 = this.timeout;
        if (i6 != 0) {
            b += xb.b(21, i6);
        }
        if (this.summary != null) {
            SummaryMessage summaryMessage = this.summary;
            if (summaryMessage == null) {
                summaryMessage = SummaryMessage.defaultInstance;
            }
            b += xb.d(22, summaryMessage);
        }
        // Storing the sum lets later calls return it without visiting the fields again.
        this.c = b;
        return b;
    }

    /**
     * Never returns null: an unset detail reads as DetailMessage's default instance, which is what
     * c and l pass for field 14.
     */
    public final DetailMessage getDetail() {
        DetailMessage detailMessage = this.detail;
        return detailMessage == null ? DetailMessage.defaultInstance : detailMessage;
    }

    /**
     * Turns dayOfWeek codes 0 to 6 into 1 to 7, so 3 gives 4. Any other code, negative or above 6,
     * leaves i at 0 and returns 8, so 9 gives 8.
     */
    public final int getDayNumber() {
        int i;
        switch (this.dayOfWeek) {
            case 0:
                i = 1;
                break;
            case 1:
                i = 2;
                break;
            case 2:
                i = 3;
                break;
            case 3:
                i = 4;
                break;
            case 4:
                i = 5;
                break;
            case 5:
                i = 6;
                break;
            case 6:
                i = 7;
                break;
            default:
                i = 0;
                break;
        }
        return i == 0 ? 8 : i;
    }

    /**
     * Like getDetail, substitutes SettingsMessage's default instance for an unset origin, so c and
     * l always pass a non-null value for field 8.
     */
    public final SettingsMessage getOrigin() {
        SettingsMessage settingsMessage = this.origin;
        return settingsMessage == null ? SettingsMessage.DEFAULT_INSTANCE : settingsMessage;
    }

    // Maps the stored category code to its ordinal; unknown codes map to 31.
    public final int mapCategory() {
        int i = this.category;
        // Codes come in groups that map to consecutive ordinals: 0 to 7 give 1 to 8, except that
        // 4, 5 and 6 give 6, 7 and 5. Then 10 and 11 give 9 and 10, 20 and 21 give 11 and 12, 30
        // to 33 give 13 to 16, 40 to 48 give 17 to 25, 50 and 51 give 26 and 27, 60 and 61 give 28
        // and 29, and 70 gives 30.
        if (i == 10) {
            i = 9;
        } else if (i == 11) {
            i = 10;
        } else if (i == 20) {
            i = 11;
        } else if (i == 21) {
            i = 12;
        } else if (i == 50) {
            i = 26;
        } else if (i == 51) {
            i = 27;
        } else if (i == 60) {
            i = 28;
        } else if (i == 61) {
            i = 29;
        } else if (i == 70) {
            i = 30;
        } else {
            switch (i) {
                case 0:
                    i = 1;
                    break;
                case 1:
                    i = 2;
                    break;
                case 2:
                    i = 3;
                    break;
                case 3:
                    i = 4;
                    break;
                case 4:
                    i = 6;
                    break;
                case 5:
                    i = 7;
                    break;
                case 6:
                    i = 5;
                    break;
                case 7:
                    i = 8;
                    break;
                default:
                    // Only codes not matched by the chained ifs or the 0 to 7 switch reach these
                    // nested switches, which try 30 to 33 and then 40 to 48.
                    switch (i) {
                        case 30:
                            i = 13;
                            break;
                        case 31:
                            i = 14;
                            break;
                        case 32:
                            i = 15;
                            break;
                        case 33:
                            i = 16;
                            break;
                        default:
                            switch (i) {
                                case 40:
                                    i = 17;
                                    break;
                                case 41:
                                    i = 18;
                                    break;
                                case 42:
                                    i = 19;
                                    break;
                                case 43:
                                    i = 20;
                                    break;
                                case 44:
                                    i = 21;
                                    break;
                                case 45:
                                    i = 22;
                                    break;
                                case 46:
                                    i = 23;
                                    break;
                                case 47:
                                    i = 24;
                                    break;
                                case 48:
                                    i = 25;
                                    break;
                                default:
                                    // For example, code 9 or 49 matches nothing, reaches this
                                    // branch as 0 and becomes 31 below.
                                    i = 0;
                                    break;
                            }
                    }
            }
        }
        // Every mapped value is at least 1, so the result always lies between 1 and 31 and is
        // never 0.
        if (i == 0) {
            return 31;
        }
        return i;
    }

    @Override
    public final void l(xb codedOutputStream) throws yb {
        int i = this.mode;
        if (i != 0) {
            codedOutputStream.k(1, i);
        }
        int i2 = this.dayOfWeek;
        if (i2 != 0) {
            codedOutputStream.k(2, i2);
        }
        int i3 = this.category;
        if (i3 != 0) {
            codedOutputStream.k(3, i3);
        }
        if (this.origin != null) {
            // For message fields, m takes the field number first; for strings, n takes the string
            // first, matching the order used by xb.e in c.
            codedOutputStream.m(8, getOrigin());
        }
        if (this.settings != null) {
            SettingsDetail settingsDetail = this.settings;
            if (settingsDetail == null) {
                settingsDetail = SettingsDetail.defaultInstance;
            }
            codedOutputStream.m(9, settingsDetail);
        }
        if (this.schedule != null) {
            IntPairMessage intPairMessage = this.schedule;
            if (intPairMessage == null) {
                intPairMessage = IntPairMessage.defaultInstance;
            }
            codedOutputStream.m(10, intPairMessage);
        }
        if (this.window != null) {
            UserRequest userRequest = this.window;
            if (userRequest == null) {
                userRequest = UserRequest.defaultInstance;
            }
            codedOutputStream.m(11, userRequest);
        }
        if (this.rule != null) {
            DeviceMessage deviceMessage = this.rule;
            if (deviceMessage == null) {
                deviceMessage = DeviceMessage.sDefaultInstance;
            }
            codedOutputStream.m(12, deviceMessage);
        }
        if (this.limits != null) {
            SmsAlertConfig smsAlertConfig = this.limits;
            if (smsAlertConfig == null) {
                smsAlertConfig = SmsAlertConfig.defaultInstance;
            }
            codedOutputStream.m(13, smsAlertConfig);
        }
        if (this.detail != null) {
            codedOutputStream.m(14, getDetail());
        }
        int i4 = this.size;
        if (i4 != 0) {
            codedOutputStream.k(15, i4);
        }
        int i5 = this.count;
        if (i5 != 0) {
            codedOutputStream.k(16, i5);
        }
        if (this.primaryTarget != null) {
            RemoteState remoteState = this.primaryTarget;
            if (remoteState == null) {
                remoteState = RemoteState.defaultInstance;
            }
            codedOutputStream.m(17, remoteState);
        }
        if (this.secondaryTarget != null) {
            RemoteState remoteState2 = this.secondaryTarget;
            if (remoteState2 == null) {
                remoteState2 = RemoteState.defaultInstance;
            }
            codedOutputStream.m(18, remoteState2);
        }
        if (!this.name.isEmpty()) {
            // Name is field 19 and title is field 20, so name is written first even though c
            // counts title earlier.
            codedOutputStream.n(this.name, 19);
        }
        if (!this.title.isEmpty()) {
            codedOutputStream.n(this.title, 20);
        }
        int i6 = this.timeout;
        if (i6 != 0) {
            codedOutputStream.k(21, i6);
        }
        // Summary is field 22, the highest number, so it is written last; any new field with a
        // higher number belongs after it.
        if (this.summary != null) {
            SummaryMessage summaryMessage = this.summary;
            if (summaryMessage == null) {
                summaryMessage = SummaryMessage.defaultInstance;
            }
            codedOutputStream.m(22, summaryMessage);
        }
    }
}
