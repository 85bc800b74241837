/*
 * A protocol-buffer style message with five fields: name (1) and description (2) as strings, index
 * (3) and count (4) as ints, and enabled (5) as a boolean. dynamicMethod dispatches on an index
 * derived from methodToInvoke. Depending on the case it returns the shared default, merges another
 * message, parses from a stream, creates an instance or a builder, or returns the lazily created
 * parser. getSerializedSize and writeTo both skip fields that hold their default value, so the
 * computed size matches the bytes written.
 */
package unnamed;

import java.io.IOException;

public final class DeviceMessage extends GeneratedMessage {

    public static volatile MessageParser sParser;
    public static final DeviceMessage sDefaultInstance = new DeviceMessage();
    public int mIndex;
    public int mCount;
    public boolean mEnabled;
    public String mName = "";
    public String mDescription = "";

    static {
        sDefaultInstance.makeImmutable();
    }

    @Override
    public final Object dynamicMethod(Object object, int methodToInvoke, Object arg1) {
        switch (ProtoFieldUtils.indexOf(methodToInvoke)) {
            case 0:
                return sDefaultInstance;
            case 1:
                // Presence is inferred from non-default values: a string counts as set when
                // non-empty, and an int when it is nonzero. mergeString takes two (flag, value)
                // pairs, while mergeInt takes both values first and then both flags.
                FieldMerger visiter = (FieldMerger) object;
                this.mName = visiter.mergeString(!this.mName.isEmpty(), this.mName, !((DeviceMessage) arg1).mName.isEmpty(), ((DeviceMessage)
                        arg1).mName);
                this.mDescription = visiter.mergeString(!this.mDescription.isEmpty(), this.mDescription,
                        !((DeviceMessage) arg1)
                                .mDescription.isEmpty(), ((DeviceMessage) arg1).mDescription);
                this.mIndex = visiter.mergeInt(this.mIndex, ((DeviceMessage) arg1).mIndex,
                        this.mIndex != 0, ((DeviceMessage) arg1).mIndex != 0);
                this.mCount = visiter.mergeInt(this.mCount, ((DeviceMessage) arg1).mCount,
                        this.mCount != 0, ((DeviceMessage) arg1).mCount != 0);
                this.mEnabled = visiter.mergeBoolean(this.mEnabled, this.mEnabled, ((DeviceMessage) arg1)
                        .mEnabled, ((DeviceMessage) arg1).mEnabled);
                return this;
            case 2:
                CodedInputStream input = (CodedInputStream) object;
                ExtensionRegistry extensionRegistry = (ExtensionRegistry) arg1;
                boolean bool = false;
                while (!bool) {
                    try {
                        // A tag is the field number times 8 plus the wire type. So 10 is field 1
                        // length-delimited, 24 is field 3 varint, and 40 is field 5 varint. Tag 0
                        // marks the end of input. Unknown tags are skipped, and a false result
                        // from skipField ends the loop.
                        int tag = input.readTag();
                        if (tag == 0) {
                            bool = true;
                        } else if (tag == 10) {
                            this.mName = input.readString();
                        } else if (tag == 18) {
                            this.mDescription = input.readString();
                        } else if (tag == 24) {
                            this.mIndex = input.readInt();
                        } else if (tag == 32) {
                            this.mCount = input.readInt();
                        } else if (tag == 40) {
                            this.mEnabled = input.readBool();
                        } else if (!input.skipField(tag)) {
                            bool = true;
                        }
                    } catch (InvalidProtocolException e) {
                        DismissListener.rethrow(e);
                        return null;
                    } catch (IOException e) {
                        // Plain I/O errors are wrapped as InvalidProtocolException before being
                        // rethrown.
                        DismissListener.rethrow(new InvalidProtocolException(e.getMessage()));
                        return null;
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                }
                break;
            case 3:
                return null;
            case 4:
                return new DeviceMessage();
            case 5:
                return new DeviceMessageBuilder(sDefaultInstance);
            case 6:
                break;
            case 7:
                // Double-checked locking on the volatile field creates at most one parser.
                if (sParser == null) {
                    synchronized (DeviceMessage.class) {
                        if (sParser == null) {
                            sParser = new MessageParser(sDefaultInstance);
                        }

                    }
                }

                return sParser;

            default:
                throw new UnsupportedOperationException();
        }
        // Cases 2 and 6 break out to here and return the default instance.
        return sDefaultInstance;
    }


    @Override
    public final int getSerializedSize() {

        int memoized = this.memoizedSize;
        // A value of -1 means the size has not been computed yet. Once stored, the size is reused
        // without reading the fields again.
        if (memoized != -1) return memoized;
        int i = 0; // Serialized size in bytes
        // The string size helper takes the value first and the field number second. The int helper
        // takes the field number first, and the bool helper takes only the field number.
        if (!this.mName.isEmpty()) i += CodedOutputStream.computeStringSize(this.mName, 1);
        if (!this.mDescription.isEmpty()) i += CodedOutputStream.computeStringSize(this.mDescription, 2);
        if (this.mIndex != 0) {
            i = i + CodedOutputStream.computeIntSize(3, this.mIndex);
        }
        if (this.mCount != 0) {
            i = i + CodedOutputStream.computeIntSize(4, this.mCount);
        }
        boolean check = this.mEnabled;
        if (check) {
            i = i + CodedOutputStream.computeBoolSize(5);
        }
        this.memoizedSize = i;
        return i;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws ProtoWriteException {
        if (!this.mName.isEmpty()) output.writeString(this.mName, 1);
        if (!this.mDescription.isEmpty()) output.writeString(this.mDescription, 2);

        if (this.mIndex != 0) {
            output.writeInt(3, this.mIndex);
        }

        if (this.mCount != 0) {
            output.writeInt(4, this.mCount);
        }

        boolean check = this.mEnabled;
        if (check) {
            output.writeBool(5, mEnabled);
        }
    }

}
