/*
 * Forwards each emitted value to the wrapped job's dispatch. If dispatch returns the suspension
 * marker, that marker is returned so the caller suspends too; otherwise the unit Outcome is
 * returned.
 */
package unnamed;

public final class FlowEmitterAdapter implements CallbackHolder {
    public final DelegatingJob continuation;

    public FlowEmitterAdapter(ProducerJob job) {
        this.continuation = job;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        Object emit = this.continuation.dispatch(completion, value);
        return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Outcome.INSTANCE;
    }
}
