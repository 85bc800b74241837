package unnamed;

/** A span that EditorHelper.deleteSpansAround deletes as a whole, never in part. */
public interface DeletableSpan {
}
