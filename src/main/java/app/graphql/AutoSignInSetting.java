/*
 * Immutable holder of one enabled flag; equality, hashing and the AutoSignIn(enabled=...) text all
 * depend on that flag alone.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class AutoSignInSetting {
    public final boolean enabled;

    public AutoSignInSetting(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AutoSignInSetting)) {
            return false;
        }
        return this.enabled == ((AutoSignInSetting) other).enabled;
    }

    public final int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false.
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AutoSignIn(enabled=");
        return ComposeHelpers.appendBoolean(sb, this.enabled, ")");
    }
}
