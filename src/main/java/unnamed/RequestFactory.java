package unnamed;

/**
 * The request factory under the name the main screen uses (new RequestFactory(14)); its statics
 * (buildStateRequest, buildConfigRequest, ...) are MessageFactory's.
 */
public class RequestFactory extends MessageFactory {

    public RequestFactory(int kind) {
        super(kind);
    }
}
