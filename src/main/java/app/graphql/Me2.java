/*
 * Immutable holder for an invites list, equal to another holder when the lists match element by
 * element in order, and hashed by the list.
 */
package app.graphql;

import java.util.ArrayList;

public final class Me2 {
    public final ArrayList invites;

    public Me2(ArrayList invites) {
        this.invites = invites;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Me2)) return false;
        Me2 that = (Me2) other;
        if (!this.invites.equals(that.invites)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.invites.hashCode();
    }

    @Override
    public final String toString() {
        // The printed label is Me, not the class name.
        return "Me(" +
                "invites=" + this.invites +
                ")";
    }
}
