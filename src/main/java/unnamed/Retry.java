/*
 * A stateless WorkResult: any two Retry instances are equal by exact class, the hash comes from
 * the class name, and toString gives "Retry".
 */
package unnamed;

public final class Retry extends WorkResult {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || Retry.class != obj.getClass()) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        return Retry.class.getName().hashCode();
    }

    @Override
    public final String toString() {
        return "Retry";
    }
}
