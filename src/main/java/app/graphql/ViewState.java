/*
 * One enabled flag, with equality, hashing and a View(...) text form all derived from it.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class ViewState {

    public final boolean enabled;

    public ViewState(boolean z) {
        this.enabled = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewState)) {
            return false;
        }
        ViewState other = (ViewState) obj;
        return this.enabled == other.enabled;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode maps true to 1231 and false to 1237, so equal instances always share a
        // hash.
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("View(enabled=");
        return ComposeHelpers.formatBoolean(builder, this.enabled, ")");
    }
}
