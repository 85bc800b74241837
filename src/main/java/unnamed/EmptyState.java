/*
 * Has no job state and only records whether it is active; toString reads Empty{Active} or
 * Empty{New}.
 */
package unnamed;

public final class EmptyState implements EmptyStateBase {
    public final boolean active;

    @Override // unnamed.EmptyStateBase
    public final JobState getJobState() {
        return null;
    }

    @Override // unnamed.EmptyStateBase
    public final boolean isActive() {
        return this.active;
    }

    public EmptyState(boolean z) {
        this.active = z;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Empty{");
        sb.append(this.active ? "Active" : "New");
        sb.append('}');
        return sb.toString();
    }
}
