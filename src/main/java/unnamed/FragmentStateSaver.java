/*
 * A saved-state provider whose saveState behaves according to type. Type 0 checks that the host
 * activity has a state source and returns an empty Bundle. Type 1 stops the activity's fragments
 * and saves their manager state. The registry constructor sets type 2, registers itself, and saves
 * a set of class names under "classes_to_restore".
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public final class FragmentStateSaver implements StateProvider {
    public final Object data;
    public final int type;

    /**
     * Registers under "androidx.savedstate.Restarter" so that the registry calls saveState. The
     * class-name set starts empty and keeps insertion order.
     */
    public FragmentStateSaver(final StateRegistry registry) {
        this.type = 2;
        this.data = new LinkedHashSet();
        registry.register("androidx.savedstate.Restarter", this);
    }

    public FragmentStateSaver(final HostActivity data, final int type) {
        // data must be a HostActivity. Any type other than 0 or 1 reaches the default branch,
        // which expects a LinkedHashSet.
        this.type = type;
        this.data = data;
    }

    @Override
    public final Bundle saveState() {
        switch (this.type) {
            case 0: {
                final Bundle bundle = new Bundle();
                // fails fast if the activity has no state source
                ((HostActivity) this.data).getStateSource().getClass();
                return bundle;
            }
            case 1: {
                final Bundle bundle = new Bundle();
                final HostActivity activity = (HostActivity) this.data;
                final SmsSender fragments = activity.fragments;
                // repeat until no fragment is left to mark as stopped
                do {}
                while (HostActivity.markStopped(((FragmentHost) fragments.host).manager));
                // ON_STOP is dispatched only after every fragment is marked stopped, and before
                // the manager's state is captured.
                activity.lifecycleRegistry.handleEvent(LifecycleEvent.ON_STOP);
                final Parcelable state = ((FragmentHost) fragments.host).manager.saveAllState();
                // If there is no fragment state, the key is left out instead of being stored as
                // null.
                if (state != null) {
                    bundle.putParcelable("android:support:fragments", state);
                }
                return bundle;
            }
            default: {
                // Starts from an empty Bundle built from zero pairs.
                final Bundle bundle = LockPrefs.toBundle(Arrays.copyOf(new ValuePair[0], 0));
                final List classes = CollectionUtils.toList((LinkedHashSet) this.data);
                // putStringArrayList needs an ArrayList, so a list of another type is copied
                // first.
                bundle.putStringArrayList("classes_to_restore", (classes instanceof ArrayList) ? (ArrayList) classes : new ArrayList(classes));
                return bundle;
            }
        }
    }
}
