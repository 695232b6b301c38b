/*
 * Wraps a single enabled flag, and two instances are equal exactly when their flags are equal.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class Templates {

    public final boolean enabled;

    public Templates(boolean enabled) {
        this.enabled = enabled;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Templates)) return false;
        Templates templates = (Templates) o;
        return this.enabled == templates.enabled;
    }

    @Override public final int hashCode() {
        return Boolean.hashCode(enabled);
    }

    @Override public final String toString() {
        // The builder holds the "Templates(enabled=" label, and the helper receives the flag and
        // the closing parenthesis.
        return ComposeHelpers.appendField(new StringBuilder("Templates(enabled="), enabled, ")");
    }
}
