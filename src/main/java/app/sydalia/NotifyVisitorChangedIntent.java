/*
 * Carries a single notify-visitor boolean as an invite-visitor event, with equality and hashing
 * based only on that boolean, so any two events holding the same value are interchangeable.
 */
package app.sydalia;

import app.navigation.ComposeHelpers;

public final class NotifyVisitorChangedIntent extends InviteVisitorEvent {

    public final boolean notifyVisitor;

    public NotifyVisitorChangedIntent(boolean notifyVisitor) {
        this.notifyVisitor = notifyVisitor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotifyVisitorChangedIntent)) {
            return false;
        }
        if (this.notifyVisitor == ((NotifyVisitorChangedIntent) other).notifyVisitor) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Matches equals: equal flags give the same Boolean hash.
        return Boolean.hashCode(this.notifyVisitor);
    }

    @Override
    public final String toString() {
        return ComposeHelpers.appendAndBuild(new StringBuilder("NotifyVisitorChangedIntent(notifyVisitor="), this.notifyVisitor, ")");
    }
}
