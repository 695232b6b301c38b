/*
 * Intent that carries the requested passport on/off state as one boolean.
 */
package app.permission.intents;

import app.navigation.ComposeHelpers;

public final class EnablePassportIntent extends PermissionIntent {
    public final boolean enabled;

    public EnablePassportIntent(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnablePassportIntent)) {
            return false;
        }
        // Equality depends only on enabled, and the hash follows Boolean.hashCode, which gives
        // 1231 for true and 1237 for false.
        return enabled == ((EnablePassportIntent) obj).enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return ComposeHelpers.appendAndBuild(new StringBuilder("EnablePassportIntent(enabled="), this.enabled, ")");
    }
}
