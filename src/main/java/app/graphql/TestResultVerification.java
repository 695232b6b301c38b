/*
 * Carries one enabled flag, set only in the constructor, and defines equality, hashing and a text
 * form from that flag alone.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class TestResultVerification {

    public final boolean enabled;

    public TestResultVerification(boolean enabled) {
        this.enabled = enabled;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TestResultVerification)) return false;
        TestResultVerification testResultVerification = (TestResultVerification) o;
        return this.enabled == testResultVerification.enabled;
    }

    @Override public final int hashCode() {
        // Equal objects share a flag and so share the 1231 or 1237 value, which keeps equals and
        // hashCode consistent.
        return Boolean.hashCode(enabled);
    }

    @Override public final String toString() {
        return ComposeHelpers.appendField(new StringBuilder("TestResultVerification(enabled="), enabled, ")");
    }
}
