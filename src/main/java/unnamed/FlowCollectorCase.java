/*
 * A two-argument suspend lambda that reads a StateHolder's current value and maps it through the
 * receiver Mapper. invoke calls create to build a fresh instance that holds the given holder in
 * value. It then runs invokeSuspend on that instance with the unit Outcome. invokeSuspend passes
 * the resume argument to ApiClient.throwOnFailure before mapping. Mode 0 and every other mode run
 * the same code.
 */
package unnamed;

public final class FlowCollectorCase extends SuspendLambda implements Function2 {
    /**
     * Set only by create; null on an instance made directly by the constructor.
     */
    public Object value;
    public final int mode;
    public final Mapper receiver;

    public FlowCollectorCase(Continuation completion, Mapper mapperElement, int n) {
        super(2, completion);
        this.mode = n;
        this.receiver = mapperElement;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int mode = this.mode;
        Outcome unit = Outcome.INSTANCE;
        StateHolder state = (StateHolder) object;
        Continuation completion = (Continuation) object2;
        switch (mode) {
            case 0:
                // The state is never stored on this instance; each call works on a new copy from
                // create.
                return ((FlowCollectorCase) this.create(completion, state)).invokeSuspend(unit);
            default:
                return ((FlowCollectorCase) this.create(completion, state)).invokeSuspend(unit);
        }
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        int mode = this.mode;
        Mapper receiver = this.receiver;
        switch (mode) {
            case 0: {
                FlowCollectorCase collector = new FlowCollectorCase(completion, receiver, 0);
                collector.value = value;
                return collector;
            }
            default: {
                // Any nonzero mode becomes 1 in the new instance.
                FlowCollectorCase collector = new FlowCollectorCase(completion, receiver, 1);
                collector.value = value;
                return collector;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        int mode = this.mode;
        Mapper receiver = this.receiver;
        switch (mode) {
            case 0: {
                ApiClient.throwOnFailure(object);
                StateHolder state = (StateHolder) this.value;
                return receiver.map(((StateHolderImpl) state).getValue());
            }
            default: {
                ApiClient.throwOnFailure(object);
                StateHolder state = (StateHolder) this.value;
                return receiver.map(((StateHolderImpl) state).getValue());
            }
        }
    }
}
