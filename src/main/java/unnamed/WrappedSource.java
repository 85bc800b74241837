/*
 * Final subclass of AbstractSource that hands its delegate to the superclass constructor.
 */
package unnamed;

public final class WrappedSource extends AbstractSource {
    public WrappedSource(SourceDelegate sourceDelegate) {
        super(sourceDelegate);
    }
}
