/*
 * Holds one enabled flag; equality, hash and the text built by ComposeHelpers.appendAndBuild
 * depend on it alone.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class VisitorNotifications {
  public final boolean enabled;

  public VisitorNotifications(boolean enabled) {
    this.enabled = enabled;
  }

  @Override public String toString() {
    return ComposeHelpers.appendAndBuild(new StringBuilder("VisitorNotifications(enabled="), enabled, ")");
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof VisitorNotifications)) return false;
    VisitorNotifications that = (VisitorNotifications) o;
    return this.enabled == that.enabled;
  }

  @Override public int hashCode() {
    int result = 0;
    // Yields 1231 when enabled is true and 1237 when it is false, since 31 * 0 adds nothing.
    result = 31 * result + Boolean.hashCode(this.enabled);
    return result;
  }

}
