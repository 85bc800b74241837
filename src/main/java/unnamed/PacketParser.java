/*
 * Holds an ordered list of HtmlMessageItem messages and converts it to and from the protobuf wire
 * format, writing each item as a length-delimited field 1. Parsing appends items in the order they
 * appear, so the list keeps wire order. The list starts as the shared empty list and is replaced
 * by a mutable copy on the first add, whether that add comes from addItems or from the stream.
 * MAKE_IMMUTABLE freezes it again. The runtime reaches parsing, merging and parser creation
 * through dynamicMethod.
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
 * An html packet of the help topic (protobuf-lite message): items (1), repeated HtmlMessageItem,
 * joined in order into the main screen's help text.
 */
public final class PacketParser extends GeneratedMessageLite<PacketParser, PacketParserBuilder> {

    public static final int ITEMS_FIELD_NUMBER = 1;

    public static final PacketParser defaultInstance;
    private static volatile Parser<PacketParser> parser;

    static {
        defaultInstance = new PacketParser();
        defaultInstance.makeImmutable();
    }

    /**
     * Starts as the shared empty list. Only add to it after checking isModifiable and making a
     * mutable copy.
     */
    public Internal.ProtobufList<HtmlMessageItem> items = emptyProtobufList();

    /** Reads an html packet. */
    public static PacketParser parse(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    public static PacketParserBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static PacketParser getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<PacketParser> parser() {
        return defaultInstance.getParserForType();
    }

    /**
     * Returns the live list, not a copy, so callers must not change it.
     */
    public List<HtmlMessageItem> getItemsList() {
        return items;
    }

    public int getItemsCount() {
        return items.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getItemsCount() minus 1.
     */
    public HtmlMessageItem getItems(int index) {
        return items.get(index);
    }

    /**
     * Package-private, so changes come through PacketParserBuilder after its copyOnWrite. A null
     * value is refused before the list is touched.
     */
    void addItems(HtmlMessageItem value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (!items.isModifiable()) {
            // A frozen list, or the shared empty one, is swapped for a mutable copy holding the
            // same items.
            items = GeneratedMessageLite.mutableCopy(items);
        }
        items.add(value);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        for (int i = 0; i < items.size(); i++) {
            // Writes one field-1 entry per item; an empty list writes nothing.
            output.writeMessage(ITEMS_FIELD_NUMBER, items.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < items.size(); i++) {
            // Each entry costs its tag byte, a length varint and the item's own size. For example,
            // a 5-byte item adds 1 + 1 + 5 = 7.
            size += CodedOutputStream.computeMessageSize(ITEMS_FIELD_NUMBER, items.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PacketParser();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // Freezes the list, so a built or parsed message cannot be changed through
                // getItemsList.
                items.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new PacketParserBuilder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                PacketParser other = (PacketParser) arg1;
                // The visitor combines this list with other's list.
                items = visitor.visitList(items, other.items);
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
                            // Tag 10 is field 1 with wire type 2 (length-delimited), which carries
                            // the nested HtmlMessageItem bytes.
                            case 10:
                                if (!items.isModifiable()) {
                                    items = GeneratedMessageLite.mutableCopy(items);
                                }
                                items.add(in.readMessage(HtmlMessageItem.parser(), registry));
                                break;
                            default:
                                // Unknown fields are skipped and dropped. skipField returns false
                                // at an end-group tag, and that stops the loop.
                                if (!in.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Other IO failures become an InvalidProtocolBufferException carrying the
                    // partial message, so callers see a single exception type.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (PacketParser.class) {
                        if (parser == null) {
                            // Built once from the default instance and reused after that.
                            parser = new DefaultInstanceBasedParser<PacketParser>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
