package unnamed;

/**
 * Kind holder (one of the merged singletons like MessageFactory) of the main screen.
 */
public class UiState extends MessageFactory {
    public UiState() {
        super(0);
    }
}
