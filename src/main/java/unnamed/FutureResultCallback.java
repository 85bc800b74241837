/*
 * Marker interface that adds no members to DataFlow.
 */
package unnamed;

public interface FutureResultCallback extends DataFlow {
}
