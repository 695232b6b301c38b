/*
 * Immutable value holding a single success flag; equality, hashing and text are all derived from
 * that flag.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class AcceptPrivacyPolicy {
    public final boolean success;

    public AcceptPrivacyPolicy(boolean success) {
        this.success = success;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AcceptPrivacyPolicy)) return false;
        AcceptPrivacyPolicy that = (AcceptPrivacyPolicy) other;
        return this.success == that.success;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so equal instances always share
        // a hash.
        return Boolean.hashCode(this.success);
    }

    public String toString() {
        return ComposeHelpers.appendBooleanAndClose(new StringBuilder("AcceptPrivacyPolicy(success="), this.success, ")");
    }
}
