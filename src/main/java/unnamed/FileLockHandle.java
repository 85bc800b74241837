package unnamed;

/**
 * The send gate under the name the outputs screen uses: isReady() answers true at most once per
 * TimerStore.MIN_INTERVAL_MS, like TimerStore(kind).
 */
public final class FileLockHandle {
    public final TimerStore gate;

    public FileLockHandle(int kind) {
        this.gate = new TimerStore(kind);
    }

    public boolean isReady() {
        return gate.isReady();
    }
}
