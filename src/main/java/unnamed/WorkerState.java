/*
 * Five worker states, CPU_ACQUIRED through TERMINATED, with ordinals following their declaration
 * order.
 */
package unnamed;

public enum WorkerState {
    CPU_ACQUIRED,
    BLOCKING,
    PARKING,
    DORMANT,
    TERMINATED;

}
