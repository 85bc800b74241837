/*
 * Failure handler that turns any failure into a cancel notification and tells its base not to
 * rethrow.
 */
package unnamed;

public final class FailureCallbackHandler extends FailureHandlerBase {
    public final CancelCallback callback;

    public FailureCallbackHandler(CancelCallback cancelHandler) {
        this.callback = cancelHandler;
    }

    @Override
    public final boolean shouldRethrow() {
        return false;
    }

    @Override
    public final void onFailure(Throwable th) {
        // The Throwable itself is not passed on; only the cancel callback runs.
        this.callback.onCancel();
    }
}
