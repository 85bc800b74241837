/*
 * Protobuf-lite message holding a repeated list of ShortcutEntry rows under field 1. Entries are
 * added through ShortcutConfigBuilder, which copies the message before calling addEntries. writeTo
 * and getSerializedSize encode each entry as a nested length-delimited message. dynamicMethod
 * serves the protobuf runtime for instance and builder creation, freezing, merging and stream
 * parsing, and hands out one shared parser.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;

/**
 * A users list from the service screen (protobuf-lite message): entries (1), repeated
 * ShortcutEntry. Sent through MessageFactory.buildConfigRequest like the users screen's UserList.
 */
public final class ShortcutConfig extends GeneratedMessageLite<ShortcutConfig, ShortcutConfigBuilder>
        implements UsersConfig {

    public static final int ENTRIES_FIELD_NUMBER = 1;

    public static final ShortcutConfig defaultInstance;
    private static volatile Parser<ShortcutConfig> parser;

    static {
        defaultInstance = new ShortcutConfig();
        defaultInstance.makeImmutable();
    }

    /**
     * The list starts as the shared empty list, which cannot be modified, so the first add
     * replaces it with a mutable copy.
     */
    public Internal.ProtobufList<ShortcutEntry> entries = emptyProtobufList();

    public static ShortcutConfigBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public ShortcutConfigBuilder createBuilder() {
        return (ShortcutConfigBuilder) dynamicMethod(MethodToInvoke.NEW_BUILDER);
    }

    public static ShortcutConfig getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<ShortcutConfig> parser() {
        return defaultInstance.getParserForType();
    }

    public List<ShortcutEntry> getEntriesList() {
        return entries;
    }

    public int getEntriesCount() {
        return entries.size();
    }

    public ShortcutEntry getEntries(int index) {
        return entries.get(index);
    }

    void addEntries(ShortcutEntry value) {
        // A null entry is rejected before the list is touched.
        if (value == null) {
            throw new NullPointerException();
        }
        // A frozen or shared list is copied rather than changed, so the default instance and built
        // messages keep their entries.
        if (!entries.isModifiable()) {
            entries = GeneratedMessageLite.mutableCopy(entries);
        }
        entries.add(value);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // An empty list writes nothing, so a config with no users encodes to zero bytes.
        for (int i = 0; i < entries.size(); i++) {
            output.writeMessage(ENTRIES_FIELD_NUMBER, entries.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        // Each entry costs one tag byte, a varint length and its own size: one entry of 5 bytes
        // gives 1 + 1 + 5 = 7.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < entries.size(); i++) {
            size += CodedOutputStream.computeMessageSize(ENTRIES_FIELD_NUMBER, entries.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ShortcutConfig();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // Freezing the list makes any later add go through mutableCopy.
                entries.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new ShortcutConfigBuilder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ShortcutConfig other = (ShortcutConfig) arg1;
                // Under a merge, the other message's entries are appended after these.
                entries = visitor.visitList(entries, other.entries);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream in = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = in.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 with wire type 2, a length-delimited nested
                            // message parsed with ShortcutEntry's parser.
                            case 10:
                                if (!entries.isModifiable()) {
                                    entries = GeneratedMessageLite.mutableCopy(entries);
                                }
                                entries.add(in.readMessage(ShortcutEntry.parser(), registry));
                                break;
                            default:
                                // Unknown fields are skipped and dropped; skipField returns false
                                // on an end-group tag, which ends the loop.
                                if (!in.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (ShortcutConfig.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<ShortcutConfig>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
