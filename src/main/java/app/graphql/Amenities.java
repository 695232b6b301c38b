/*
 * Immutable value holding a single enabled flag, with equality, hash and text form all taken from
 * it; e.g. toString gives Amenities(enabled=true).
 */
package app.graphql;

public final class Amenities {
    public final boolean enabled;

    public Amenities(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Amenities)) return false;
        Amenities that = (Amenities) other;
        // Only the flag decides equality, which keeps equals consistent with hashCode.
        return this.enabled == that.enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return "Amenities(" +
                "enabled=" + this.enabled +
                ")";
    }
}
