/*
 * Final subclass of WorkerSpec that adds no fields or behavior of its own.
 */
package unnamed;

public final class DefaultWorkerSpec extends WorkerSpec {
}
