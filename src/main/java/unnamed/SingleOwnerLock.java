/*
 * Single slot that at most one owner holds at a time: tryAcquire marks it taken with a sentinel,
 * and release clears it and reports no tasks to resume.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleOwnerLock extends SlotBase {
    public final AtomicReference<Object> owner;

    public SingleOwnerLock() {
        this.owner = new AtomicReference<Object>(null);
    }

    @Override
    public final boolean tryAcquire(SlotOwner slotOwner) {
        AtomicReference<Object> owner = this.owner;
        if (owner.get() != null) {
            return false;
        }
        // The shared sentinel is stored rather than the caller, so the slot records only that it
        // is taken, not by whom.
        owner.set(CoroutineIntrinsics.PENDING);
        return true;
    }

    @Override
    public final ResumableTask[] release(SlotOwner slotOwner) {
        this.owner.set(null);
        // The shared empty array is returned, so release never hands back tasks to resume.
        return LaunchUtils.EMPTY_TASKS;
    }
}
