/*
 * Debug menu intent carrying an environment index; two intents are equal when their indexes match.
 */
package app.debugmenu;

public final class EnvironmentChangeIntent extends  DebugMenuIntent {

    public final int environmentSelection;

    public EnvironmentChangeIntent(final int environmentSelection) {

        this.environmentSelection = environmentSelection;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EnvironmentChangeIntent)) return false;

        EnvironmentChangeIntent that = (EnvironmentChangeIntent) o;

        return environmentSelection == that.environmentSelection;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so selection 2 hashes to 2.
        return Integer.hashCode(environmentSelection);
    }

    @Override
    public final String toString() {
        return "EnvironmentChangeIntent(" + "environmentSelection=" + environmentSelection + ")";
    }
}
