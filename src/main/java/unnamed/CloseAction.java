package unnamed;

/**
 * DismissListener under the name the siren screen's SMS-limit notice uses: its button closes the
 * dialog.
 */
public class CloseAction extends DismissListener {
    public CloseAction(int kind) {
        super(kind);
    }
}
