/*
 * Builds a new la segment from a numeric id and the previous segment, which also supplies the new
 * segment's g value.
 */
package unnamed;

import java.util.Objects;

public final class ChannelSegmentCreator extends vr implements mr {
    public static final ChannelSegmentCreator INSTANCE = new ChannelSegmentCreator(2, v8.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

    @Override
    public final Object h(Object id, Object previous) {
        // The id can arrive as any boxed Number and is narrowed to a long.
        long longValue = ((Number) id).longValue();
        la prev = (la) previous;
        la sharedSegment = v8.a;
        // A null g on the previous segment throws NullPointerException before any segment is
        // built.
        return new la(longValue, prev, Objects.requireNonNull(prev.g), 0);
    }

    public ChannelSegmentCreator(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
