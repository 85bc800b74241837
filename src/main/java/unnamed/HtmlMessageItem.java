/*
 * Holds one item of an html packet as a protobuf-lite message: an optional nested SensorInfo and
 * two strings. The lite runtime sends every generic operation through dynamicMethod, which creates
 * instances and builders, merges through a visitor and parses from a stream. writeTo and
 * getSerializedSize produce the wire form. A field that is absent (a null message or an empty
 * string) is neither written nor counted, so these two methods must test the same conditions.
 * Builders start from the shared immutable defaultInstance.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * One item of an html packet (protobuf-lite message): settings (1) the latest firmware version,
 * html (2) a part of the help text, extra (3) an extra text (stored when longer than 3 characters).
 */
public final class HtmlMessageItem extends GeneratedMessageLite<HtmlMessageItem, HtmlMessageItemBuilder> {

    /**
     * These are the wire field numbers. The parse loop's tags are each number shifted left by
     * three plus wire type 2, so field 1 gives 10, field 2 gives 18 and field 3 gives 26.
     */
    public static final int SETTINGS_FIELD_NUMBER = 1;
    public static final int HTML_FIELD_NUMBER = 2;
    public static final int EXTRA_FIELD_NUMBER = 3;

    public static final HtmlMessageItem defaultInstance;
    /**
     * The parser is created lazily in GET_PARSER under double-checked locking, and volatile makes
     * it visible to other threads once published.
     */
    private static volatile Parser<HtmlMessageItem> parser;

    static {
        defaultInstance = new HtmlMessageItem();
        // The default instance is shared by every reader, so it is frozen before any use.
        defaultInstance.makeImmutable();
    }

    /**
     * Null means the field is absent, so readers should go through getSettings.
     */
    public SensorInfo settings;
    public String html = "";
    public String extra = "";

    public static HtmlMessageItemBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static HtmlMessageItem getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<HtmlMessageItem> parser() {
        return defaultInstance.getParserForType();
    }

    public SensorInfo getSettings() {
        // An absent message reads as SensorInfo's default instance, so this never returns null.
        return settings == null ? SensorInfo.defaultInstance : settings;
    }

    public String getHtml() {
        return html;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in field-number order, each one only when it is set.
        if (settings != null) {
            output.writeMessage(SETTINGS_FIELD_NUMBER, getSettings());
        }
        if (!html.isEmpty()) {
            output.writeString(HTML_FIELD_NUMBER, html);
        }
        if (!extra.isEmpty()) {
            output.writeString(EXTRA_FIELD_NUMBER, extra);
        }
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 marks a size not yet computed; later calls return the cached sum.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (settings != null) {
            size += CodedOutputStream.computeMessageSize(SETTINGS_FIELD_NUMBER, getSettings());
        }
        if (!html.isEmpty()) {
            size += CodedOutputStream.computeStringSize(HTML_FIELD_NUMBER, html);
        }
        if (!extra.isEmpty()) {
            size += CodedOutputStream.computeStringSize(EXTRA_FIELD_NUMBER, extra);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HtmlMessageItem();
            case IS_INITIALIZED:
                // A non-null result means initialized, and with no required fields every instance
                // qualifies.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new HtmlMessageItemBuilder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                HtmlMessageItem other = (HtmlMessageItem) arg1;
                // For each field, the visitor learns whether this message and other have it set (a
                // non-null message or a non-empty string), and its result replaces the field here.
                settings = visitor.visitMessage(settings, other.settings);
                html = visitor.visitString(!html.isEmpty(), html, !other.html.isEmpty(), other.html);
                extra = visitor.visitString(!extra.isEmpty(), extra, !other.extra.isEmpty(), other.extra);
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
                            // Tag 0 marks the end of the input.
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                // A repeated field 1 is merged into the settings read earlier
                                // instead of replacing them.
                                SensorInfoBuilder sub = settings != null ? settings.toBuilder() : null;
                                settings = in.readMessage(SensorInfo.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom(settings);
                                    settings = sub.buildPartial();
                                }
                                break;
                            }
                            case 18:
                                // Text that is not valid UTF-8 throws
                                // InvalidProtocolBufferException, which is caught below.
                                html = in.readStringRequireUtf8();
                                break;
                            case 26:
                                extra = in.readStringRequireUtf8();
                                break;
                            default:
                                // Unknown fields are skipped, and a false return (an end-group
                                // tag) stops the loop.
                                if (!in.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so parse errors leave wrapped
                    // in a RuntimeException that carries this partly filled message.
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
                    synchronized (HtmlMessageItem.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<HtmlMessageItem>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
