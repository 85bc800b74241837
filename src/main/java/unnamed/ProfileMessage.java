/*
 * Protobuf-lite style message with six string fields and two int32 fields, encoded as proto3
 * scalars so empty strings and zeros are never written. dynamicMethod routes the generic
 * operations (default instance, merge, parse, freeze, new instance, builder, parser) through one
 * switch. computeSerializedSize caches its total in memoizedSize, and writeTo emits the same
 * non-default fields in ascending field-number order, using the numbers the parser expects. One
 * immutable DEFAULT_INSTANCE is built at class load and backs the builder and the lazily created
 * parser.
 */
package unnamed;

import java.io.IOException;

public final class ProfileMessage extends GeneratedMessage {
    /**
     * Created and frozen in the static block; returned for operations 0, 2 and 6, and used as the
     * prototype for builders and the parser.
     */
    public static final ProfileMessage DEFAULT_INSTANCE;
    /**
     * volatile so the double-checked creation in operation 7 publishes a fully built parser to
     * other threads.
     */
    public static volatile MessageParser parser;
    public int mode;
    /**
     * Strings start empty rather than null; an empty string counts as unset in merging, sizing and
     * writing.
     */
    public String name = "";
    public String title = "";
    public String description = "";
    public String label = "";
    public String summary = "";
    public String tag = "";
    public int limit;

    static {
        ProfileMessage profileMessage = new ProfileMessage();
        DEFAULT_INSTANCE = profileMessage;
        profileMessage.makeImmutable();
    }

    // Dispatches the generic message operations (merge, parse, builder, parser, ...) by operation index.
    @Override
    public final Object dynamicMethod(Object obj, int i, Object obj2) {
        switch (CodeMapper.getOperation(i)) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                FieldMerger fieldMerger = (FieldMerger) obj;
                ProfileMessage profileMessage = (ProfileMessage) obj2;
                // Each field passes has-flags derived from non-empty or non-zero values, so a
                // proto3 default counts as absent; the merger picks the result from the two values
                // and flags.
                this.name = fieldMerger.mergeString(!this.name.isEmpty(), this.name, !profileMessage.name.isEmpty(), profileMessage.name);
                this.mode = fieldMerger.mergeInt(this.mode, profileMessage.mode, this.mode != 0, profileMessage.mode != 0);
                this.title = fieldMerger.mergeString(!this.title.isEmpty(), this.title, !profileMessage.title.isEmpty(), profileMessage.title);
                this.description = fieldMerger.mergeString(!this.description.isEmpty(), this.description, !profileMessage.description.isEmpty(), profileMessage.description);
                this.label = fieldMerger.mergeString(!this.label.isEmpty(), this.label, !profileMessage.label.isEmpty(), profileMessage.label);
                this.summary = fieldMerger.mergeString(!this.summary.isEmpty(), this.summary, !profileMessage.summary.isEmpty(), profileMessage.summary);
                this.tag = fieldMerger.mergeString(!this.tag.isEmpty(), this.tag, !profileMessage.tag.isEmpty(), profileMessage.tag);
                this.limit = fieldMerger.mergeInt(this.limit, profileMessage.limit, this.limit != 0, profileMessage.limit != 0);
                return this;
            case 2:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistry extensionRegistry = (ExtensionRegistry) obj2;
                boolean z = false;
                // Reads tag by tag until tag 0, which marks end of input, or until skipField
                // declines an unknown tag.
                while (!z) {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            z = true;
                        } else if (readTag == 10) {
                            this.name = codedInputStream.readString();
                        } else if (readTag == 16) {
                            this.mode = codedInputStream.readInt32();
                        } else if (readTag == 26) {
                            this.title = codedInputStream.readString();
                        } else if (readTag == 34) {
                            this.description = codedInputStream.readString();
                        } else if (readTag == 58) {
                            this.label = codedInputStream.readString();
                        } else if (readTag == 66) {
                            this.summary = codedInputStream.readString();
                        } else if (readTag == 74) {
                            this.tag = codedInputStream.readString();
                        } else if (readTag == 80) {
                            this.limit = codedInputStream.readInt32();
                        } else if (!codedInputStream.skipField(readTag)) {
                            z = true;
                        }
                    } catch (InvalidProtocolException e) {
                        DismissListener.report(e);
                        return null;
                    } catch (IOException e2) {
                        // IOExceptions are wrapped in InvalidProtocolException so both error kinds
                        // take the same reporting path.
                        DismissListener.report(new InvalidProtocolException(e2.getMessage()));
                        return null;
                    }
                }
                // A successful parse leaves the read values in this instance and falls through to
                // the shared return of DEFAULT_INSTANCE, as operation 6 also does.
                break;
            case 3:
                // There are no list fields to freeze, so the make-immutable step has nothing to do
                // here.
                return null;
            case 4:
                return new ProfileMessage();
            case 5:
                return new ProfileMessageBuilder(DEFAULT_INSTANCE);
            case 6:
                break;
            case 7:
                // Double-checked locking on the class: the parser is created once and later reads
                // skip the lock.
                if (parser == null) {
                    synchronized (ProfileMessage.class) {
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

    @Override
    public final int computeSerializedSize() {
        // -1 marks the size as not yet computed; any other value is returned without looking at
        // the fields.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        // Each field adds its tag plus payload size only when non-default, mirroring the checks in
        // writeTo so the computed size matches the bytes written.
        int computeStringSize = this.name.isEmpty() ? 0 : CodedOutputStream.computeStringSize(this.name, 1);
        int i2 = this.mode;
        if (i2 != 0) {
            computeStringSize += CodedOutputStream.computeInt32Size(2, this.mode);
        }
        if (!this.title.isEmpty()) {
            computeStringSize += CodedOutputStream.computeStringSize(this.title, 3);
        }
        if (!this.description.isEmpty()) {
            computeStringSize += CodedOutputStream.computeStringSize(this.description, 4);
        }
        if (!this.label.isEmpty()) {
            computeStringSize += CodedOutputStream.computeStringSize(this.label, 7);
        }
        if (!this.summary.isEmpty()) {
            computeStringSize += CodedOutputStream.computeStringSize(this.summary, 8);
        }
        if (!this.tag.isEmpty()) {
            computeStringSize += CodedOutputStream.computeStringSize(this.tag, 9);
        }
        if (this.limit != 0) {
            computeStringSize += CodedOutputStream.computeInt32Size(10, this.limit);
        }
        this.memoizedSize = computeStringSize;
        return computeStringSize;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws ProtoWriteException {
        if (!this.name.isEmpty()) {
            // writeString takes the value first and the field number second, while writeInt32
            // takes the field number first.
            codedOutputStream.writeString(this.name, 1);
        }
        if (this.mode != 0) {
            codedOutputStream.writeInt32(2, this.mode);
        }
        if (!this.title.isEmpty()) {
            codedOutputStream.writeString(this.title, 3);
        }
        if (!this.description.isEmpty()) {
            codedOutputStream.writeString(this.description, 4);
        }
        if (!this.label.isEmpty()) {
            codedOutputStream.writeString(this.label, 7);
        }
        if (!this.summary.isEmpty()) {
            codedOutputStream.writeString(this.summary, 8);
        }
        if (!this.tag.isEmpty()) {
            codedOutputStream.writeString(this.tag, 9);
        }
        if (this.limit != 0) {
            codedOutputStream.writeInt32(10, this.limit);
        }
    }
}
