/*
 * Protobuf-lite message for one row: a UTF-8 title under field 1 and four booleans under fields 2
 * to 5. Only a non-empty title and true flags are written or counted in the size, and the size is
 * cached after the first computation. dynamicMethod lets the protobuf runtime create instances and
 * builders, merge two rows, parse a row from a stream and reuse one shared parser. ShortcutConfig
 * parses its nested entries through that parser.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * One user row of a ShortcutConfig (protobuf-lite message), field numbers as the users screen's
 * UserEntry: title (1) the phone number, firstOption..fourthOption (2-5) its four permission flags.
 */
public final class ShortcutEntry extends GeneratedMessageLite<ShortcutEntry, ShortcutEntryBuilder> {

    public static final int TITLE_FIELD_NUMBER = 1;
    public static final int FIRST_OPTION_FIELD_NUMBER = 2;
    public static final int SECOND_OPTION_FIELD_NUMBER = 3;
    public static final int THIRD_OPTION_FIELD_NUMBER = 4;
    public static final int FOURTH_OPTION_FIELD_NUMBER = 5;

    public static final ShortcutEntry defaultInstance;
    private static volatile Parser<ShortcutEntry> parser;

    static {
        defaultInstance = new ShortcutEntry();
        defaultInstance.makeImmutable();
    }

    /**
     * The title starts as the empty string, so the isEmpty checks below work on a fresh message.
     */
    public String title = "";
    public boolean firstOption;
    public boolean secondOption;
    public boolean thirdOption;
    public boolean fourthOption;

    public static ShortcutEntryBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public ShortcutEntryBuilder createBuilder() {
        return (ShortcutEntryBuilder) dynamicMethod(MethodToInvoke.NEW_BUILDER);
    }

    public static ShortcutEntry getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<ShortcutEntry> parser() {
        return defaultInstance.getParserForType();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // An empty title and false flags are the proto3 defaults and are left out, so a default
        // row encodes to zero bytes.
        if (!title.isEmpty()) {
            output.writeString(TITLE_FIELD_NUMBER, title);
        }
        if (firstOption) {
            output.writeBool(FIRST_OPTION_FIELD_NUMBER, firstOption);
        }
        if (secondOption) {
            output.writeBool(SECOND_OPTION_FIELD_NUMBER, secondOption);
        }
        if (thirdOption) {
            output.writeBool(THIRD_OPTION_FIELD_NUMBER, thirdOption);
        }
        if (fourthOption) {
            output.writeBool(FOURTH_OPTION_FIELD_NUMBER, fourthOption);
        }
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means the size is not yet computed. Example: title "123" with firstOption
        // and fourthOption true gives 1 + 1 + 3 for the title plus 2 for each flag, 9 bytes.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!title.isEmpty()) {
            size += CodedOutputStream.computeStringSize(TITLE_FIELD_NUMBER, title);
        }
        if (firstOption) {
            size += CodedOutputStream.computeBoolSize(FIRST_OPTION_FIELD_NUMBER, firstOption);
        }
        if (secondOption) {
            size += CodedOutputStream.computeBoolSize(SECOND_OPTION_FIELD_NUMBER, secondOption);
        }
        if (thirdOption) {
            size += CodedOutputStream.computeBoolSize(THIRD_OPTION_FIELD_NUMBER, thirdOption);
        }
        if (fourthOption) {
            size += CodedOutputStream.computeBoolSize(FOURTH_OPTION_FIELD_NUMBER, fourthOption);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ShortcutEntry();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new ShortcutEntryBuilder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ShortcutEntry other = (ShortcutEntry) arg1;
                // Under a merge, a non-empty other title replaces this one, and an empty one
                // leaves it.
                title = visitor.visitString(!title.isEmpty(), title, !other.title.isEmpty(), other.title);
                // Each flag serves as its own presence bit, so under a merge a false in other
                // never clears a true here.
                firstOption = visitor.visitBoolean(firstOption, firstOption, other.firstOption, other.firstOption);
                secondOption = visitor.visitBoolean(secondOption, secondOption, other.secondOption, other.secondOption);
                thirdOption = visitor.visitBoolean(thirdOption, thirdOption, other.thirdOption, other.thirdOption);
                fourthOption = visitor.visitBoolean(fourthOption, fourthOption, other.fourthOption, other.fourthOption);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream in = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = in.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // A tag is the field number times 8 plus the wire type: 10 is field 1
                            // length-delimited, and 16 to 40 are fields 2 to 5 as varints.
                            case 10:
                                // Invalid UTF-8 makes this throw InvalidProtocolBufferException,
                                // which is handled below.
                                title = in.readStringRequireUtf8();
                                break;
                            case 16:
                                firstOption = in.readBool();
                                break;
                            case 24:
                                secondOption = in.readBool();
                                break;
                            case 32:
                                thirdOption = in.readBool();
                                break;
                            case 40:
                                fourthOption = in.readBool();
                                break;
                            default:
                                // Unknown fields are dropped; an end-group tag returns false and
                                // stops the loop.
                                if (!in.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Failures surface as unchecked exceptions carrying the partly read row.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance;
            }
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked locking over the volatile field builds one parser shared by all
                // threads.
                if (parser == null) {
                    synchronized (ShortcutEntry.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<ShortcutEntry>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
