/*
 * Supplies a Task through one no-argument getter, with nothing else required.
 */
package unnamed;

public interface TaskProvider {
	Task getTask();
}
