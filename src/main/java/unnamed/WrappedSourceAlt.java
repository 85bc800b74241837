/*
 * Final subclass of AbstractSource that hands its delegate to the superclass constructor.
 */
package unnamed;

public final class WrappedSourceAlt extends AbstractSource {
    public WrappedSourceAlt(SourceDelegate sourceDelegate) {
        super(sourceDelegate);
    }
}
