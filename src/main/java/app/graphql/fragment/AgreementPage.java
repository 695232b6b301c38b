/*
 * Immutable value holding one boolean flag, which alone decides equality, hashing and text.
 */
package app.graphql.fragment;

import app.navigation.ComposeHelpers;

public final class AgreementPage {
    public final boolean enabled;

    public AgreementPage(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AgreementPage)) {
            return false;
        }
        return this.enabled == ((AgreementPage) obj).enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AgreementPage(enabled=");
        // The flag and the closing ")" go to ComposeHelpers.appendBoolean together with the
        // builder, and its return value becomes the string.
        return ComposeHelpers.appendBoolean(builder, this.enabled, ")");
    }
}
