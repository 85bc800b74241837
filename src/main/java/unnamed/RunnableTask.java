/*
 * When run, passes its id and filter key to onResultCode on the owner's factory, reading the
 * factory at run time rather than at construction.
 */
package unnamed;

public final class RunnableTask implements Runnable {
    public final Object filterKey;
    public final int id;
    public final ResultHolder owner;

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.filterKey;
        owner.factory.onResultCode(this.id, obj);
    }

    public RunnableTask(ResultHolder resultHolder, int i, Object obj) {
        this.owner = resultHolder;
        this.id = i;
        this.filterKey = obj;
    }
}
