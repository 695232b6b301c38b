/*
 * Holds one enabled flag, immutable after construction.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class WorkplaceInvites {
    public final boolean enabled;

    public WorkplaceInvites(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WorkplaceInvites)) return false;
        WorkplaceInvites that = (WorkplaceInvites) other;
        // The instanceof test already rejects null, so the cast needs no separate null check.
        return this.enabled == that.enabled;
    }

    public int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public String toString() {
        return ComposeHelpers.appendBooleanAndClose(new StringBuilder("WorkplaceInvites(enabled="), this.enabled, ")");
    }
}
