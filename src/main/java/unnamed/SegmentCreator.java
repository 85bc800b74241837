/*
 * Function reference object whose invoke builds a new QueueSegment from a numeric id and a
 * previous segment, passing 0 as the third argument.
 */
package unnamed;

public final class SegmentCreator extends FunctionReferenceBase implements Function2 {
    /**
     * A shared singleton whose arity of 2 matches invoke's two arguments.
     */
    public static final SegmentCreator INSTANCE = new SegmentCreator(2, SemaphoreSupport.class, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a non-null Number and the second a QueueSegment or null, or
        // the casts throw.
        long longValue = ((Number) obj).longValue();
        QueueSegment previous = (QueueSegment) obj2;
        int segmentSize = SemaphoreSupport.segmentSize;

        return new QueueSegment(longValue, previous, 0);
    }

    public SegmentCreator(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
