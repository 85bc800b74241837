/*
 * Immutable value object holding five connectivity flags. Equality, hashing and the text form all
 * derive from every flag, so two states with the same flags are interchangeable as map keys.
 */
package unnamed;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    public final boolean isNotRoaming;
    public final boolean isBlocked;

    public NetworkState(
            boolean isConnected, boolean isValidated, boolean isMetered,
            boolean isNotRoaming, boolean isBlocked ) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
        this.isBlocked = isBlocked;
    }

    @Override
    public final boolean equals( Object other ) {
        if ( this == other ) {
            return true;
        }
        if ( !(other instanceof NetworkState) ) {
            return false;
        }
        NetworkState networkState = (NetworkState) other;
        // Compares all five flags. The class is final, so instanceof acts as an exact type check.
        return this.isConnected == networkState.isConnected
                && this.isValidated == networkState.isValidated
                && this.isMetered == networkState.isMetered
                && this.isNotRoaming == networkState.isNotRoaming
                && this.isBlocked == networkState.isBlocked;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. Each flag is
        // folded in as result*31+flagHash; for example, connected and not validated gives
        // 1231*31+1237 = 39398 after two steps. Later steps wrap in int arithmetic, which does no
        // harm to hashing.
        int result = this.isConnected ? 1231 : 1237;
        int result5 = (result * 31)
                + (this.isValidated ? 1231 : 1237);

        int result2 = (result5 * 31)
                + (this.isMetered ? 1231 : 1237);

        int result3 = (result2 * 31)
                + (this.isNotRoaming ? 1231 : 1237);

        return (result3 * 31)
                + (this.isBlocked ? 1231 : 1237);

    }

    @Override
    public final String toString() {
        return "NetworkState(isConnected=" + this.isConnected + ", isValidated=" + this.isValidated
                + ", isMetered=" + this.isMetered + ", isNotRoaming=" + this.isNotRoaming
                + ", isBlocked=" + this.isBlocked + ")";
    }
}
