/*
 * Wraps one enabled flag as a value object: equal when the flags match, hashed with
 * Boolean.hashCode and printed through ComposeHelpers.appendField.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class TouchlessSignIn {

    public final boolean enabled;

    public TouchlessSignIn(boolean enabled) {
        this.enabled = enabled;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        // Since the class is final, instanceof matches only TouchlessSignIn itself, so equality
        // stays symmetric.
        if (!(o instanceof TouchlessSignIn)) return false;
        TouchlessSignIn touchlessSignIn = (TouchlessSignIn) o;
        return this.enabled == touchlessSignIn.enabled;
    }

    @Override public final int hashCode() {
        return Boolean.hashCode(enabled);
    }

    @Override public final String toString() {
        return ComposeHelpers.appendField(new StringBuilder("TouchlessSignIn(enabled="), enabled, ")");
    }
}
