/*
 * Protobuf-lite style message with four singular nested messages, five repeated message lists,
 * eleven boolean flags, two int64 values and an identifier string. Parsing, merging, freezing,
 * builder and parser creation all go through dynamicMethod's operation switch, while
 * computeSerializedSize and writeTo encode the same non-default fields in ascending field-number
 * order so the cached size matches the written bytes. Unset nested messages are null and unset
 * lists share one empty list; getMeta and getDetails replace null with default instances, and the
 * parser copies a list before adding to it whenever the list's mutable flag is clear.
 */
package unnamed;

import java.io.IOException;

public final class SettingsMessage extends GeneratedMessage {
    /**
     * Frozen instance from the static block: returned for operations 0, 2 and 6, used as the
     * prototype by newBuilder and the parser.
     */
    public static final SettingsMessage DEFAULT_INSTANCE;
    /**
     * volatile so the double-checked creation in operation 7 hands other threads a fully built
     * parser.
     */
    public static volatile MessageParser parser;
    /**
     * Singular nested messages stay null until set; null means not present and is neither sized
     * nor written.
     */
    public ProfileMessage profile;
    /**
     * Repeated fields start as the shared empty list and are swapped for a mutable copy on the
     * first add during parsing.
     */
    public AbstractMutableList rules;
    public DetailsMessage details;
    public AbstractMutableList configs;
    public DeviceSettings policy;
    public ProtoMessage meta;
    public AbstractMutableList alerts;
    public AbstractMutableList items;
    public AbstractMutableList resources;
    /**
     * Written only when non-zero, as field 34; updatedAt below is field 32 under the same rule.
     */
    public long createdAt;
    public long updatedAt;
    /**
     * Flags are written only when true, so false and unset look the same on the wire.
     */
    public boolean enabled;
    public boolean visible;
    public boolean locked;
    public boolean hidden;
    public boolean pinned;
    public boolean archived;
    public boolean shared;
    public boolean muted;
    public boolean secure;
    public boolean sticky;
    public boolean verified;
    /**
     * Field 2; the empty string counts as unset.
     */
    public String identifier = "";

    static {
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        settingsMessage.makeImmutable();
    }

    public SettingsMessage() {
        // Every list field refers to the same empty list instance, which is why parsing checks the
        // mutable flag and copies before adding.
        UnmodifiableArrayList unmodifiableArrayList = UnmodifiableArrayList.EMPTY;
        this.rules = unmodifiableArrayList;
        this.configs = unmodifiableArrayList;
        this.alerts = unmodifiableArrayList;
        this.items = unmodifiableArrayList;
        this.resources = unmodifiableArrayList;
    }

    /**
     * The builder is seeded from DEFAULT_INSTANCE, so every field starts at its default.
     */
    public static SettingsMessageBuilder newBuilder() {
        return (SettingsMessageBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    // Dispatches the generic message operations (merge, parse, builder, parser, ...) by operation index.
    @Override
    public final Object dynamicMethod(Object obj, int i, Object obj2) {
        switch (CodeMapper.getOperation(i)) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                FieldMerger fieldMerger = (FieldMerger) obj;
                SettingsMessage settingsMessage = (SettingsMessage) obj2;
                // Nested messages go through mergeMessage, lists through mergeList, and scalars
                // through typed merges whose has-flags treat false, zero and empty as absent.
                this.profile = (ProfileMessage) fieldMerger.mergeMessage(this.profile, settingsMessage.profile);
                // For booleans the value itself serves as both has-flag and value, so only a true
                // side counts as present.
                this.enabled = fieldMerger.mergeBool(this.enabled, this.enabled, settingsMessage.enabled, settingsMessage.enabled);
                this.identifier = fieldMerger.mergeString(!this.identifier.isEmpty(), this.identifier, !settingsMessage.identifier.isEmpty(), settingsMessage.identifier);
                this.rules = fieldMerger.mergeList(this.rules, settingsMessage.rules);
                this.visible = fieldMerger.mergeBool(this.visible, this.visible, settingsMessage.visible, settingsMessage.visible);
                this.details = (DetailsMessage) fieldMerger.mergeMessage(this.details, settingsMessage.details);
                this.locked = fieldMerger.mergeBool(this.locked, this.locked, settingsMessage.locked, settingsMessage.locked);
                this.configs = fieldMerger.mergeList(this.configs, settingsMessage.configs);
                this.hidden = fieldMerger.mergeBool(this.hidden, this.hidden, settingsMessage.hidden, settingsMessage.hidden);
                this.policy = (DeviceSettings) fieldMerger.mergeMessage(this.policy, settingsMessage.policy);
                this.pinned = fieldMerger.mergeBool(this.pinned, this.pinned, settingsMessage.pinned, settingsMessage.pinned);
                this.meta = (ProtoMessage) fieldMerger.mergeMessage(this.meta, settingsMessage.meta);
                this.archived = fieldMerger.mergeBool(this.archived, this.archived, settingsMessage.archived, settingsMessage.archived);
                this.alerts = fieldMerger.mergeList(this.alerts, settingsMessage.alerts);
                this.shared = fieldMerger.mergeBool(this.shared, this.shared, settingsMessage.shared, settingsMessage.shared);
                this.items = fieldMerger.mergeList(this.items, settingsMessage.items);
                this.muted = fieldMerger.mergeBool(this.muted, this.muted, settingsMessage.muted, settingsMessage.muted);
                this.resources = fieldMerger.mergeList(this.resources, settingsMessage.resources);
                this.secure = fieldMerger.mergeBool(this.secure, this.secure, settingsMessage.secure, settingsMessage.secure);
                // Long fields use non-zero as the has-flag, the same rule computeSerializedSize
                // and writeTo apply.
                this.updatedAt = fieldMerger.mergeLong(this.updatedAt != 0, this.updatedAt, settingsMessage.updatedAt != 0, settingsMessage.updatedAt);
                this.sticky = fieldMerger.mergeBool(this.sticky, this.sticky, settingsMessage.sticky, settingsMessage.sticky);
                this.createdAt = fieldMerger.mergeLong(this.createdAt != 0, this.createdAt, settingsMessage.createdAt != 0, settingsMessage.createdAt);
                this.verified = fieldMerger.mergeBool(this.verified, this.verified, settingsMessage.verified, settingsMessage.verified);
                return this;
            case 2:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistry extensionRegistry = (ExtensionRegistry) obj2;
                boolean z = false;
                // Loops until tag 0 or an unskippable field; each tag is field number * 8 plus
                // wire type.
                while (!z) {
                    try {
                        int readTag = codedInputStream.readTag();
                        switch (readTag) {
                            case 0:
                                z = true;
                                break;
                            case 10:
                                // A singular message seen again is merged into the existing one
                                // rather than replacing it: the old value becomes a builder, the
                                // newly read message is merged on top and the result is built.
                                ProfileMessageBuilder profileMessageBuilder = this.profile != null ? (ProfileMessageBuilder) this.profile.toBuilder() : null;
                                // Tag 10 is field 1 with wire type 2 (length-delimited), read with
                                // ProfileMessage's own parser and the same extension registry.
                                ProfileMessage profileMessage = (ProfileMessage) codedInputStream.readMessage(ProfileMessage.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                this.profile = profileMessage;
                                if (profileMessageBuilder != null) {
                                    profileMessageBuilder.mergeFrom(profileMessage);
                                    this.profile = (ProfileMessage) profileMessageBuilder.build();
                                    break;
                                }
                                break;
                            // Tag 18 is field 2, the identifier string; a later occurrence
                            // replaces an earlier one.
                            case 18:
                                this.identifier = codedInputStream.readString();
                                break;
                            case 26:
                                // Tag 26 is field 3; each occurrence appends one OutputRule, and a
                                // list whose mutable flag is clear is replaced by a mutable copy
                                // before the add.
                                AbstractMutableList abstractMutableList = this.rules;
                                if (!abstractMutableList.mutable) {
                                    this.rules = GeneratedMessage.mutableCopy(abstractMutableList);
                                }
                                this.rules.add((OutputRule) codedInputStream.readMessage(OutputRule.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                break;
                            // Tag 42 is field 5; details, policy (58, field 7) and meta (66, field
                            // 8) follow the same read-then-merge pattern as profile.
                            case 42:
                                DetailsMessageBuilder detailsMessageBuilder = this.details != null ? (DetailsMessageBuilder) this.details.toBuilder() : null;
                                DetailsMessage detailsMessage = (DetailsMessage) codedInputStream.readMessage(DetailsMessage.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                this.details = detailsMessage;
                                if (detailsMessageBuilder != null) {
                                    detailsMessageBuilder.mergeFrom(detailsMessage);
                                    this.details = (DetailsMessage) detailsMessageBuilder.build();
                                    break;
                                }
                                break;
                            case 50:
                                AbstractMutableList abstractMutableList2 = this.configs;
                                if (!abstractMutableList2.mutable) {
                                    this.configs = GeneratedMessage.mutableCopy(abstractMutableList2);
                                }
                                this.configs.add((RemoteConfig) codedInputStream.readMessage(RemoteConfig.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                break;
                            case 58:
                                DeviceSettingsBuilder deviceSettingsBuilder = this.policy != null ? (DeviceSettingsBuilder) this.policy.toBuilder() : null;
                                DeviceSettings deviceSettings = (DeviceSettings) codedInputStream.readMessage(DeviceSettings.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                this.policy = deviceSettings;
                                if (deviceSettingsBuilder != null) {
                                    deviceSettingsBuilder.mergeFrom(deviceSettings);
                                    this.policy = (DeviceSettings) deviceSettingsBuilder.build();
                                    break;
                                }
                                break;
                            case 66:
                                // The meta builder comes back from toBuilder as a
                                // CallSettingsSource, which merges and builds the ProtoMessage.
                                CallSettingsSource callSettingsSource = this.meta != null ? (CallSettingsSource) this.meta.toBuilder() : null;
                                ProtoMessage protoMessage = (ProtoMessage) codedInputStream.readMessage(ProtoMessage.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                this.meta = protoMessage;
                                if (callSettingsSource != null) {
                                    callSettingsSource.mergeFrom(protoMessage);
                                    this.meta = (ProtoMessage) callSettingsSource.build();
                                    break;
                                }
                                break;
                            // Flags start at field 20: tag 160 is 20 * 8 with varint wire type 0,
                            // and each next field number adds 8, up to 280 for field 35.
                            case 160:
                                this.enabled = codedInputStream.readBool();
                                break;
                            case 168:
                                this.visible = codedInputStream.readBool();
                                break;
                            case 176:
                                this.locked = codedInputStream.readBool();
                                break;
                            case 184:
                                this.hidden = codedInputStream.readBool();
                                break;
                            case 192:
                                this.pinned = codedInputStream.readBool();
                                break;
                            case 200:
                                this.archived = codedInputStream.readBool();
                                break;
                            // Tag 210 is field 26 length-delimited; alerts, items (226, field 28)
                            // and resources (242, field 30) sit between the flags by field number.
                            case 210:
                                AbstractMutableList abstractMutableList3 = this.alerts;
                                if (!abstractMutableList3.mutable) {
                                    this.alerts = GeneratedMessage.mutableCopy(abstractMutableList3);
                                }
                                this.alerts.add((AlertRule) codedInputStream.readMessage(AlertRule.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                break;
                            case 216:
                                this.shared = codedInputStream.readBool();
                                break;
                            case 226:
                                AbstractMutableList abstractMutableList4 = this.items;
                                if (!abstractMutableList4.mutable) {
                                    this.items = GeneratedMessage.mutableCopy(abstractMutableList4);
                                }
                                this.items.add((RemoteItem) codedInputStream.readMessage(RemoteItem.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                break;
                            case 232:
                                this.muted = codedInputStream.readBool();
                                break;
                            case 242:
                                AbstractMutableList abstractMutableList5 = this.resources;
                                if (!abstractMutableList5.mutable) {
                                    this.resources = GeneratedMessage.mutableCopy(abstractMutableList5);
                                }
                                this.resources.add((ResourceItem) codedInputStream.readMessage(ResourceItem.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                break;
                            case 248:
                                this.secure = codedInputStream.readBool();
                                break;
                            // Tag 256 is field 32, varint; updatedAt and createdAt (272, field 34)
                            // are read as int64.
                            case 256:
                                this.updatedAt = codedInputStream.readInt64();
                                break;
                            case 264:
                                this.sticky = codedInputStream.readBool();
                                break;
                            case 272:
                                this.createdAt = codedInputStream.readInt64();
                                break;
                            case 280:
                                this.verified = codedInputStream.readBool();
                                break;
                            // Unknown tags are skipped; a false return from skipField ends the
                            // loop as if input had ended.
                            default:
                                if (!codedInputStream.skipField(readTag)) {
                                    z = true;
                                    break;
                                }
                                break;
                        }
                    } catch (InvalidProtocolException e) {
                        DismissListener.report(e);
                        return null;
                    } catch (IOException e2) {
                        DismissListener.report(new InvalidProtocolException(e2.getMessage()));
                        return null;
                    }
                }
                // A successful parse falls through to the shared return of DEFAULT_INSTANCE.
                break;
            case 3:
                // Freezing clears the mutable flag on all five lists, so a later parse into this
                // instance copies each list before adding to it.
                this.rules.mutable = false;
                this.configs.mutable = false;
                this.alerts.mutable = false;
                this.items.mutable = false;
                this.resources.mutable = false;
                return null;
            // A fresh instance starts with null messages, the shared empty lists and default
            // scalars.
            case 4:
                return new SettingsMessage();
            case 5:
                return new SettingsMessageBuilder(DEFAULT_INSTANCE);
            case 6:
                break;
            case 7:
                // Created once under the class lock; later calls read the volatile field without
                // locking.
                if (parser == null) {
                    synchronized (SettingsMessage.class) {
                        if (parser == null) {
                            parser = new MessageParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    /**
     * Never returns null; an unset meta yields ProtoMessage.DEFAULT_INSTANCE. Sizing and writing
     * call it only after their own null check.
     */
    public final ProtoMessage getMeta() {
        ProtoMessage protoMessage = this.meta;
        return protoMessage == null ? ProtoMessage.DEFAULT_INSTANCE : protoMessage;
    }

    /**
     * Sums tag plus payload for each non-default field, in the same order and under the same
     * conditions as writeTo, then caches the total in memoizedSize.
     */
    @Override
    public final int computeSerializedSize() {
        GeneratedMessage generatedMessage;
        // -1 means not yet computed; otherwise the cached total is returned without reading any
        // field.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        // Singular messages count only when non-null; computeMessageSize covers the tag, the
        // length prefix and the nested size.
        if (this.profile != null) {
            ProfileMessage profileMessage = this.profile;
            if (profileMessage == null) {
                profileMessage = ProfileMessage.DEFAULT_INSTANCE;
            }
            generatedMessage = profileMessage;
            i2 = 0 + CodedOutputStream.computeMessageSize(1, generatedMessage);
        }
        if (!this.identifier.isEmpty()) {
            i2 += CodedOutputStream.computeStringSize(this.identifier, 2);
        }
        // Each element is sized as its own length-delimited field under number 3, so three rules
        // add three tag-plus-message sizes and an empty list adds nothing.
        for (int i3 = 0; i3 < this.rules.size(); i3++) {
            i2 += CodedOutputStream.computeMessageSize(3, (OutputRule) this.rules.get(i3));
        }
        if (this.details != null) {
            i2 += CodedOutputStream.computeMessageSize(5, getDetails());
        }
        for (int i4 = 0; i4 < this.configs.size(); i4++) {
            i2 += CodedOutputStream.computeMessageSize(6, (RemoteConfig) this.configs.get(i4));
        }
        if (this.policy != null) {
            DeviceSettings deviceSettings = this.policy;
            if (deviceSettings == null) {
                deviceSettings = DeviceSettings.DEFAULT_INSTANCE;
            }
            generatedMessage = deviceSettings;
            i2 += CodedOutputStream.computeMessageSize(7, generatedMessage);
        }
        if (this.meta != null) {
            i2 += CodedOutputStream.computeMessageSize(8, getMeta());
        }
        // computeBoolSize takes only the field number, since a true bool is always one byte; only
        // true flags are counted.
        if (this.enabled) {
            i2 += CodedOutputStream.computeBoolSize(20);
        }
        if (this.visible) {
            i2 += CodedOutputStream.computeBoolSize(21);
        }
        if (this.locked) {
            i2 += CodedOutputStream.computeBoolSize(22);
        }
        if (this.hidden) {
            i2 += CodedOutputStream.computeBoolSize(23);
        }
        if (this.pinned) {
            i2 += CodedOutputStream.computeBoolSize(24);
        }
        if (this.archived) {
            i2 += CodedOutputStream.computeBoolSize(25);
        }
        for (int i5 = 0; i5 < this.alerts.size(); i5++) {
            i2 += CodedOutputStream.computeMessageSize(26, (AlertRule) this.alerts.get(i5));
        }
        if (this.shared) {
            i2 += CodedOutputStream.computeBoolSize(27);
        }
        for (int i6 = 0; i6 < this.items.size(); i6++) {
            i2 += CodedOutputStream.computeMessageSize(28, (RemoteItem) this.items.get(i6));
        }
        if (this.muted) {
            i2 += CodedOutputStream.computeBoolSize(29);
        }
        for (int i7 = 0; i7 < this.resources.size(); i7++) {
            i2 += CodedOutputStream.computeMessageSize(30, (ResourceItem) this.resources.get(i7));
        }
        if (this.secure) {
            i2 += CodedOutputStream.computeBoolSize(31);
        }
        // Tag and value sizes are summed separately for int64 fields; field 32 gives tag 256,
        // which needs two varint bytes.
        if (this.updatedAt != 0) {
            int tagSize = CodedOutputStream.computeTagSize(32);
            i2 += CodedOutputStream.computeInt64Size(this.updatedAt) + tagSize;
        }
        if (this.sticky) {
            i2 += CodedOutputStream.computeBoolSize(33);
        }
        if (this.createdAt != 0) {
            int tagSize = CodedOutputStream.computeTagSize(34);
            i2 += CodedOutputStream.computeInt64Size(this.createdAt) + tagSize;
        }
        if (this.verified) {
            i2 += CodedOutputStream.computeBoolSize(35);
        }
        // Storing the total lets the next call return it at once.
        this.memoizedSize = i2;
        return i2;
    }

    /**
     * Emits exactly the fields counted by computeSerializedSize, in ascending field number, so the
     * written length matches the computed size.
     */
    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws ProtoWriteException {
        GeneratedMessage generatedMessage;
        if (this.profile != null) {
            ProfileMessage profileMessage = this.profile;
            if (profileMessage == null) {
                profileMessage = ProfileMessage.DEFAULT_INSTANCE;
            }
            generatedMessage = profileMessage;
            codedOutputStream.writeMessage(1, generatedMessage);
        }
        if (!this.identifier.isEmpty()) {
            codedOutputStream.writeString(this.identifier, 2);
        }
        // One writeMessage per element, all under field 3; an empty list writes nothing.
        for (int i = 0; i < this.rules.size(); i++) {
            codedOutputStream.writeMessage(3, (OutputRule) this.rules.get(i));
        }
        // Checks the field directly, then writes through getDetails, which returns that same
        // non-null value here.
        if (this.details != null) {
            codedOutputStream.writeMessage(5, getDetails());
        }
        for (int i2 = 0; i2 < this.configs.size(); i2++) {
            codedOutputStream.writeMessage(6, (RemoteConfig) this.configs.get(i2));
        }
        if (this.policy != null) {
            DeviceSettings deviceSettings = this.policy;
            if (deviceSettings == null) {
                deviceSettings = DeviceSettings.DEFAULT_INSTANCE;
            }
            generatedMessage = deviceSettings;
            codedOutputStream.writeMessage(7, generatedMessage);
        }
        if (this.meta != null) {
            codedOutputStream.writeMessage(8, getMeta());
        }
        // Each flag is written only when true, matching the sizes counted by computeBoolSize.
        if (this.enabled) {
            codedOutputStream.writeBool(20, this.enabled);
        }
        if (this.visible) {
            codedOutputStream.writeBool(21, this.visible);
        }
        if (this.locked) {
            codedOutputStream.writeBool(22, this.locked);
        }
        if (this.hidden) {
            codedOutputStream.writeBool(23, this.hidden);
        }
        if (this.pinned) {
            codedOutputStream.writeBool(24, this.pinned);
        }
        if (this.archived) {
            codedOutputStream.writeBool(25, this.archived);
        }
        // Repeated lists are written element by element under their own field numbers 26, 28 and
        // 30, between the flags.
        for (int i3 = 0; i3 < this.alerts.size(); i3++) {
            codedOutputStream.writeMessage(26, (AlertRule) this.alerts.get(i3));
        }
        if (this.shared) {
            codedOutputStream.writeBool(27, this.shared);
        }
        for (int i4 = 0; i4 < this.items.size(); i4++) {
            codedOutputStream.writeMessage(28, (RemoteItem) this.items.get(i4));
        }
        if (this.muted) {
            codedOutputStream.writeBool(29, this.muted);
        }
        for (int i5 = 0; i5 < this.resources.size(); i5++) {
            codedOutputStream.writeMessage(30, (ResourceItem) this.resources.get(i5));
        }
        if (this.secure) {
            codedOutputStream.writeBool(31, this.secure);
        }
        if (this.updatedAt != 0) {
            // writeInt64 takes the value first and the field number second, unlike writeBool and
            // writeMessage.
            codedOutputStream.writeInt64(this.updatedAt, 32);
        }
        if (this.sticky) {
            codedOutputStream.writeBool(33, this.sticky);
        }
        if (this.createdAt != 0) {
            codedOutputStream.writeInt64(this.createdAt, 34);
        }
        if (this.verified) {
            codedOutputStream.writeBool(35, this.verified);
        }
    }

    /**
     * Indexes straight into rules; callers must pass an index below rules.size().
     */
    public final OutputRule getEntry(int i) {
        return (OutputRule) this.rules.get(i);
    }

    /**
     * Returns DetailsMessage.DEFAULT_INSTANCE when details is unset, so callers never receive
     * null.
     */
    public final DetailsMessage getDetails() {
        DetailsMessage detailsMessage = this.details;
        return detailsMessage == null ? DetailsMessage.DEFAULT_INSTANCE : detailsMessage;
    }
}
