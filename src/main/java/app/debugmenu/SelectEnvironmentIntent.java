/*
 * Debug menu intent carrying the environment currently in use, compared by reference.
 */
package app.debugmenu;

import environment.ApiEnvironment2;

public final class SelectEnvironmentIntent extends DebugMenuIntent {

    public final ApiEnvironment2 currentEnvironment;

    public SelectEnvironmentIntent(final ApiEnvironment2 currentEnvironment) {
        this.currentEnvironment = currentEnvironment;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectEnvironmentIntent)) {
            return false;
        }

        final SelectEnvironmentIntent intent = (SelectEnvironmentIntent) other;
        // Compared with != rather than equals, so two distinct but equal environment objects give
        // unequal intents.
        if (this.currentEnvironment != intent.currentEnvironment) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Delegates to the environment object, so currentEnvironment must be non-null for hashing.
        return this.currentEnvironment.hashCode();
    }

    @Override
    public final String toString() {
        return "SelectEnvironmentIntent(" + "currentEnvironment=" + this.currentEnvironment + ")";
    }
}
