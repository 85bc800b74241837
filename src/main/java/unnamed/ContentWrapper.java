/*
 * A final subclass that only hands its MessageParser to ParserWrapper.
 */
package unnamed;

public final class
ContentWrapper extends ParserWrapper {
    public ContentWrapper(MessageParser messageParser) {
        super(messageParser);
    }
}
