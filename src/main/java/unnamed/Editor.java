package unnamed;

/**
 * EditorHelper under the name the main screen's click actions use.
 */
public class Editor extends EditorHelper {
    public Editor(int kind) {
        super(kind);
    }
}
