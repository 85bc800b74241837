package unnamed;

/**
 * DismissListener under the name the main screen uses.
 */
public class DismissAction extends DismissListener {
    public DismissAction(int kind) {
        super(kind);
    }
}
