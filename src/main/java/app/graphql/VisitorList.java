/*
 * Holds a single enabled flag and compares, hashes and prints by that flag alone.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class VisitorList {
  public final boolean enabled;

  public VisitorList(boolean enabled) {
    this.enabled = enabled;
  }

  @Override public String toString() {
    return ComposeHelpers.appendAndBuild(new StringBuilder("VisitorList(enabled="), enabled, ")");
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof VisitorList)) return false;
    VisitorList that = (VisitorList) o;
    // Equal only to another VisitorList with the same flag; a VisitorsOnMaps with the same flag is
    // rejected by instanceof.
    return this.enabled == that.enabled;
  }

  @Override public int hashCode() {
    int result = 0;
    result = 31 * result + Boolean.hashCode(this.enabled);
    return result;
  }

}
