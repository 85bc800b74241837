/*
 * Continuation that, when resumed, stores the incoming value in result and re-enters its owning
 * operation's execute, passing itself so the operation can read result and state.
 */
package unnamed;

public final class ResumeContinuation extends BaseContinuation {
	public final SuspendingOperation owner;
	public Object result;
	public int state;

	public ResumeContinuation(SuspendingOperation owner, BaseContinuation completion) {
		super(completion);
		this.owner = owner;
	}


	@Override
	public final Object resume(Object data) {
		this.result = data;
		// flag the call as resumed before re-entering the operation
		this.state |= 0x80000000;
		return this.owner.execute(this);
	}


}
