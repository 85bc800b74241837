/*
 * Continuation that saves the resumed result in input, sets the top bit of bitField, and reenters
 * owner.runResumable with itself, returning its result.
 */
package unnamed;

public final class ResumableCall extends BaseContinuation
{
    public int bitField;
    public Object input;
    public StateHolder state;
    public boolean resumed;
    public final TaskRunner owner;

    public ResumableCall(TaskRunner owner, BaseContinuation completion)
    {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object resume(Object result)
    {
        this.input = result;
        this.bitField |= Integer.MIN_VALUE;
        return this.owner.runResumable(false, this);
    }
}
