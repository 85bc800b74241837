/*
 * Static initialization creates four lazy values from ValueInitializer variants 3, 0, 1 and 2, in
 * that order, and keeps only variant 1 as defaultFlow.
 */
package unnamed;

public abstract class DefaultFlowHolder {
    public static final LazyValue defaultFlow;

    static {
        LazyFactory.create(new ValueInitializer(3));
        LazyFactory.create(new ValueInitializer(0));
        defaultFlow = LazyFactory.create(new ValueInitializer(1));
        int value = StaticInit.marker;
        LazyFactory.create(new ValueInitializer(2));
    }
}
