package unnamed;

/**
 * ValueConsumer under the name some dialog actions implement.
 */
public interface Consumer extends ValueConsumer {
}
