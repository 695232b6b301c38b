/*
 * Carries no state, so every instance equals every other and hashes to zero.
 */
package app.identity;

public final class StatelessMarker {

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof StatelessMarker;
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
