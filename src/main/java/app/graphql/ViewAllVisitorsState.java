/*
 * Keeps one enabled flag and treats instances with the same flag as equal. The text form names it
 * ViewAllVisitors.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class ViewAllVisitorsState {

    public final boolean enabled;

    public ViewAllVisitorsState(boolean z) {
        this.enabled = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null or any other type yields false. Because the class is final, instanceof equals an
        // exact class check.
        if (!(obj instanceof ViewAllVisitorsState)) {
            return false;
        }
        ViewAllVisitorsState other = (ViewAllVisitorsState) obj;
        return this.enabled == other.enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ViewAllVisitors(enabled=");
        return ComposeHelpers.formatBoolean(builder, this.enabled, ")");
    }
}
