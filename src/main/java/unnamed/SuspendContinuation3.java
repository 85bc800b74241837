/*
 * Resumes SuspendRunner.execute as a coroutine continuation: invokeSuspend stores the resumed
 * value, flags state and re-enters execute with itself. It returns the suspension marker unchanged
 * and wraps any other result in a ResultWrapper.
 */
package unnamed;

final public class SuspendContinuation3 extends BaseContinuation {
    public final SuspendRunner owner;
    public Object input;
    public int state;

    public SuspendContinuation3(SuspendRunner suspendRunner, BaseContinuation continuation) {
        super(continuation);
        owner = suspendRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        input = obj;
        // set the high bit to mark a resumed call for the state machine
        state |= Integer.MIN_VALUE;

        Object result = owner.execute(null, 0, 0L, this);

        if (result == CoroutineSingletons.COROUTINE_SUSPENDED)
            return result;

        return new ResultWrapper(result);
    }
}
