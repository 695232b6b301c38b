/*
 * Carries one enabled flag and compares by it alone, so any two instances built with the same
 * boolean are equal and hash alike. toString labels it VaccinationVerification.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class VaccinationVerificationState {

    public final boolean enabled;

    public VaccinationVerificationState(boolean z) {
        this.enabled = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so instanceof acts as an exact type check here and also turns null
        // into false.
        if (!(obj instanceof VaccinationVerificationState)) {
            return false;
        }
        VaccinationVerificationState other = (VaccinationVerificationState) obj;
        return this.enabled == other.enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("VaccinationVerification(enabled=");
        return ComposeHelpers.formatBoolean(builder, this.enabled, ")");
    }
}
