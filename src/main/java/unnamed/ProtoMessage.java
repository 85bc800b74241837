/*
 * Protobuf-lite style message holding one repeated int field in an IntList, which is frozen on the
 * shared DEFAULT_INSTANCE and copied before any write. dynamicMethod serves each generated
 * operation by ordinal: default instance, lazily built parser, new instance or builder, freezing,
 * merging and parsing. The serialized size is memoized and counts one tag byte per value plus each
 * value's encoded length.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Logger;

public final class ProtoMessage extends GeneratedMessage {
    public static final MessageFactory emptyInstance = new MessageFactory(3);
    public static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    /**
     * volatile, so a parser created under the class lock in dynamicMethod is seen fully built by
     * threads that skip the lock.
     */
    public static volatile MessageParser parser;

    static {
        // makeImmutable is called once, at class load, on the shared default instance.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public IntList fieldSet = IntList.EMPTY;

    @Override
    public final Object dynamicMethod(Object object, int methodToInvoke, Object arg1) {
        // Ordinals: 6 default instance, 7 parser, 4 new empty message, 3 freezes fieldSet, 5 new
        // builder, 1 merge with another message through FieldMerger, 2 parse, 0 returns the
        // default instance; anything else throws UnsupportedOperationException.
        switch (ProtoFieldUtils.toOrdinal(methodToInvoke)) {
            default: {
                throw new UnsupportedOperationException();
            }
            case 6: {
                return DEFAULT_INSTANCE;
            }
            case 7: {
                // Double-checked creation: the second null test inside the lock stops two threads
                // that both saw null from building two parsers.
                if (ProtoMessage.parser == null) {
                    synchronized (ProtoMessage.class) {
                        if (ProtoMessage.parser == null)
                            ProtoMessage.parser = new MessageParser(DEFAULT_INSTANCE);
                    }
                }
                return ProtoMessage.parser;
            }
            case 4: {
                return new ProtoMessage();
            }
            case 3: {
                this.fieldSet.mutable = false;
                return null;
            }
            case 5: {
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            }
            case 1: {
                FieldMerger merger = (FieldMerger) object;
                ProtoMessage other = (ProtoMessage) arg1;
                this.fieldSet = merger.mergeIntLists(this.fieldSet, other.fieldSet);
                return this;
            }
            case 2: {
                CodedInputStream codedInputStream = (CodedInputStream) object;
                ExtensionRegistry extensionRegistry = (ExtensionRegistry) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 0 ends the loop. Tag 8 is field 1 as a single varint, and tag 10 is
                        // field 1 length-delimited, that is packed. Any other tag continues only
                        // while j(tag) returns true; otherwise parsing stops.
                        int tag = codedInputStream.h();
                        if (tag != 0) {
                            if (tag == 8) {
                                // A frozen list is replaced by a copy before the first append,
                                // with capacity twice its size, or 10 when empty; a frozen list of
                                // 4 values becomes a copy with room for 8.
                                if (!this.fieldSet.mutable) {
                                    IntList current = this.fieldSet;
                                    int size = current.size;
                                    this.fieldSet = current.copyWithCapacity(size != 0 ? size * 2 : 10);
                                }
                                IntList list = this.fieldSet;
                                int value = codedInputStream.d();
                                list.insert(list.size, value);
                                continue;
                            }
                            if (tag == 10) {
                                if (!this.fieldSet.mutable) {
                                    IntList current = this.fieldSet;
                                    int size = current.size;
                                    this.fieldSet = current.copyWithCapacity(size != 0 ? size * 2 : 10);
                                }
                                // a(...) receives the length read by d() and returns the previous
                                // value of g, which is restored once the packed run has been read.
                                int oldLimit = codedInputStream.a(codedInputStream.d());
                                // Read packed values until the pushed limit is reached
                                while (true) {
                                    int limit = codedInputStream.g;
                                    // A g of Integer.MAX_VALUE maps to -1, so the loop exits at
                                    // once; otherwise remaining is g - (f + d), and reading stops
                                    // when it reaches 0.
                                    int remaining = limit == Integer.MAX_VALUE ? -1 : limit - (codedInputStream.f + codedInputStream.d);
                                    if (remaining <= 0) break;
                                    IntList list = this.fieldSet;
                                    int value = codedInputStream.d();
                                    list.insert(list.size, value);
                                }
                                codedInputStream.g = oldLimit;
                                codedInputStream.i();
                                continue;
                            }
                            if (codedInputStream.j(tag)) continue;
                        }
                        done = true;
                    } catch (InvalidProtocolException invalidProtocolException) {
                        DismissListener.propagate(invalidProtocolException);
                        return null;
                    } catch (IOException iOException) {
                        DismissListener.propagate(new InvalidProtocolException(iOException.getMessage()));
                        return null;
                    }
                }
                return DEFAULT_INSTANCE;
            }
            case 0:
                break;
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        // memoizedSize is -1 until computed; later calls return the stored value without
        // rescanning the list.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int index = 0;
        int dataSize = 0;
        while (true) {
            IntList list = this.fieldSet;
            if (index >= list.size) {
                // Adds list.size for one tag byte per value. For the values [-1, -2], each
                // negative costs 10 bytes, so dataSize is 20 and the size is 22.
                this.memoizedSize = size = dataSize + list.size;
                return size;
            }
            list.checkIndex(index);
            int value = list.elements[index];
            int valueSize;
            // Non-negative values take their length from CodedOutputStream.h; negatives are
            // counted as 10 bytes, the sign-extended varint length of a negative int.
            if (value >= 0) {
                valueSize = CodedOutputStream.h(value);
            } else {
                Logger logger = CodedOutputStream.d;
                valueSize = 10;
            }
            dataSize += valueSize;
            ++index;
        }
    }

    /**
     * Calls getSerializedSize first so memoizedSize is filled, then passes each value, in list
     * order, to k with 1 as the first argument.
     */
    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws ProtoWriteException {
        this.getSerializedSize();
        int index = 0;
        while (true) {
            IntList list = this.fieldSet;
            if (index >= list.size) {
                return;
            }
            list.checkIndex(index);
            int value = list.elements[index];
            codedOutputStream.k(1, value);
            ++index;
        }
    }
}
