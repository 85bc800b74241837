/*
 * Immutable pair that keeps the two values passed to its constructor in final fields.
 */
package unnamed;

public final class FragmentHolder {
    public final androidx.fragment.app.b fragment;
    public final NetworkUtils holder;

    public FragmentHolder(androidx.fragment.app.b fragment, NetworkUtils holder) {
        this.fragment = fragment;
        this.holder = holder;
    }
}
