/*
 * Stores the resumed value, sets the high bit of labelBits, then calls BaseDialog.dispatch with
 * itself and returns whatever that call returns.
 */
package unnamed;

public final class SuspendContinuation22 extends BaseContinuation {
    public ControllerHelper helper;
    public RequestHolder requestHolder;
    public Object resultValue;
    public int labelBits;

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.resultValue = obj;
        this.labelBits |= 0x80000000;
        return BaseDialog.dispatch(null, this);
    }
    public SuspendContinuation22(final Resumable continuation) {
        super(continuation);
    }
}
