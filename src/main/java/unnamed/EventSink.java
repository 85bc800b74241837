/*
 * Abstract receiver for coded log lines and for data, status, error, progress and event
 * notifications, all implemented by subclasses.
 */
package unnamed;

public abstract class EventSink {

    public EventQueue callback;

    /** Forwards to write, flagging code 185. */
    public final void log(int code, String tag, String message, String extra) {
        // isError is true only when code equals 185; every other code reaches write as non-error.
        write(code, tag, message, extra, code == 185);
    }

    public abstract void write(int code, String tag, String message, String extra, boolean isError);

    public abstract void onData(Object data);

    public abstract void onStatus(int status);

    public abstract void onError(String msg, int exception);

    public abstract void onProgress(int current, int total);

    public abstract void onEvent(int first, int second);
}
