/*
 * Callback contract: read a value from a continuation and receive a result.
 */
package unnamed;

public interface ValueCallback
{
    public Object readFrom(BaseContinuation continuation);

    public void onResult(Object obj);
}
