package unnamed;

public final class SuspendContinuation2 extends BaseContinuation {
    public ContinuationOwner helper;
    public CallbackHolder requestHolder;
    public ScopeHolder scope;
    public Dispatcher dispatcher;
    public Object result;
    public Object resultValue;
    public int labelBits;
    public final ContinuationOwner owner;

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.resultValue = obj;
        // The result is stored before the high bit is set, and only then is this continuation
        // passed back to owner.handle, whose value is returned.
        this.labelBits |= 0x80000000;
        return owner.handle(null, this);
    }
    public SuspendContinuation2(final ContinuationOwner aClass, final Resumable continuation) {
        super(continuation);
        owner = aClass;
    }
}
