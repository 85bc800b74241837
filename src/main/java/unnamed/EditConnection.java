/*
 * Declares the begin and end calls that bracket a batch of edits.
 */
package unnamed;

/** The batch-edit part of an input connection that EditorHelper.deleteSpansAround edits through. */
public interface EditConnection {
    boolean beginBatchEdit();

    boolean endBatchEdit();
}
