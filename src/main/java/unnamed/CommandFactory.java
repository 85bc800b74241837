package unnamed;

/**
 * The request factory under the name the mode and siren screens use; its statics
 * (modeConfigCommand, sirenSettingsCommand, ...) are MessageFactory's.
 */
public class CommandFactory extends MessageFactory {

    public CommandFactory(int kind) {
        super(kind);
    }
}
