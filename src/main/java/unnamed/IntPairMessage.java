/*
 * Protocol-buffer style message with two int32 fields, field 1 held in first and field 2 in
 * second. dynamicMethod serves the generic runtime. getMethodKind maps the method id to a branch
 * that returns the shared immutable defaultInstance, a new instance, a builder or the lazily made
 * parser, merges another message, or parses input. Zero means unset throughout: merge, size and
 * write all skip fields equal to 0, so a zero field is never written.
 */
package unnamed;

import java.io.IOException;

public final class IntPairMessage extends BaseMessage
{
    public static final IntPairMessage defaultInstance;
    public static volatile MessageParser parser;
    public int first;
    public int second;

    static
    {
        // defaultInstance is made immutable once at class load and shared by case 0, the builder
        // and the parser.
        IntPairMessage obj = new IntPairMessage();
        defaultInstance = obj;
        obj.makeImmutable();
    }

    @Override
    public final Object dynamicMethod(Object arg0, int methodId, Object arg1)
    {
        int k = ProtoFieldUtils.getMethodKind(methodId);
        switch (k) {
            case 0:
                return defaultInstance;
            case 1:
                FieldMerger visitor = (FieldMerger) arg0;
                IntPairMessage other = (IntPairMessage) arg1;
                int firstValue = this.first;
                // Presence is inferred from non-zero values; mergeInt gets both values and both
                // flags and decides the result.
                boolean firstSet = firstValue != 0;
                int otherFirst = other.first;
                this.first = visitor.mergeInt(firstValue, otherFirst, firstSet, otherFirst != 0);
                int secondValue = this.second;
                boolean secondSet = secondValue != 0;
                int otherSecond = other.second;
                this.second = visitor.mergeInt(secondValue, otherSecond, secondSet, otherSecond != 0);
                return this;
            case 2:
                boolean done = false;
                MessageReader input = (MessageReader) arg0;
                ExtensionTable extensionRegistry = (ExtensionTable) arg1;
                while (!done) {
                    try {
                        try {
                            // Tag 0 marks the end of input. Tag 8 is field 1 with varint wire type
                            // ((1 << 3) | 0) and 16 is field 2 ((2 << 3) | 0). Other tags are
                            // skipped, and a failed skip stops the loop.
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.first = input.readInt32();
                            } else if (tag == 16) {
                                this.second = input.readInt32();
                            } else if (input.skipField(tag)) {
                                // do nothing
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolException protocolError) {
                            // Protocol errors go to DismissListener.rethrow; IOExceptions are
                            // first wrapped in InvalidProtocolException with the same message.
                            DismissListener.rethrow(protocolError);
                            return null;
                        }
                    } catch (IOException e) {
                        InvalidProtocolException wrapped = new InvalidProtocolException(e.getMessage());
                        DismissListener.rethrow(wrapped);
                        return null;
                    }
                }
                // Parsing and case 6 both end here and return defaultInstance, not this.
                break;
            case 3:
                return null;
            case 4:
                return new IntPairMessage();
            case 5:
                return new DefaultInstanceBuilder(defaultInstance);
            case 6:
                break;
            case 7:
                // Double-checked locking on the volatile field stores at most one parser even when
                // several threads arrive together.
                if (parser == null) {
                    synchronized (IntPairMessage.class) {
                        if (parser == null) {
                            parser = new MessageParser(defaultInstance);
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
    public final int getSerializedSize()
    {
        int size = memoizedSize;
        // A memoizedSize of -1 means not computed yet; after the first call the cached total is
        // returned. For first = 1 and second = 0, the total is computeInt32Size(1, 1) alone,
        // because field 2 is skipped.
        if (size != -1) {
            return size;
        }
        int total = 0;
        int firstValue = first;
        if (firstValue != 0) {
            total = 0 + MessageWriter.computeInt32Size(1, firstValue);
        }
        int secondValue = second;
        if (secondValue != 0) {
            total = total + MessageWriter.computeInt32Size(2, secondValue);
        }
        memoizedSize = total;
        return total;
    }

    @Override
    public final void writeTo(MessageWriter output)
        throws ProtoWriteException
    {
        MessageWriter writer = output;
        int firstValue = first;
        // Writes in field-number order and omits zero fields, matching getSerializedSize.
        if (firstValue != 0) {
            writer.writeInt32(1, firstValue);
        }
        int secondValue = second;
        if (secondValue != 0) {
            writer.writeInt32(2, secondValue);
        }
    }
}
