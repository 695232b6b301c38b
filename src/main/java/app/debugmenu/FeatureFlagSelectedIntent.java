/*
 * Debug menu intent carrying the index of a chosen feature flag; equality and hashing use only
 * that index.
 */
package app.debugmenu;

public final class FeatureFlagSelectedIntent extends DebugMenuIntent {
    public final int choice;

    public FeatureFlagSelectedIntent(final int choice) {
        this.choice = choice;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeatureFlagSelectedIntent)) {
            return false;
        }

        final FeatureFlagSelectedIntent intent = (FeatureFlagSelectedIntent) other;
        if (this.choice != intent.choice) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes to the choice itself, e.g. choice 4 gives 4.
        return Integer.hashCode(this.choice);
    }

    @Override
    public final String toString() {
        return "FeatureFlagSelectedIntent(" + "choice=" + this.choice + ")";
    }
}
