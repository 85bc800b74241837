/*
 * Subclass of sf whose o passes its argument to ApiClient.throwOnFailure, then returns it
 * unchanged.
 */
package unnamed;

public final class ObjectPassThrough extends sf {
    @Override
    public final Object o(Object obj) {
        ApiClient.throwOnFailure(obj);
        return obj;
    }

    public ObjectPassThrough(rf rf, cg cg) {
        super(rf, cg);
    }
}
