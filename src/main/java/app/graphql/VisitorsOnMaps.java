/*
 * Holds a single enabled flag, with equality, hash and text form based only on it.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class VisitorsOnMaps {
  public final boolean enabled;

  public VisitorsOnMaps(boolean enabled) {
    this.enabled = enabled;
  }

  @Override public String toString() {
    return ComposeHelpers.appendAndBuild(new StringBuilder("VisitorsOnMaps(enabled="), enabled, ")");
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof VisitorsOnMaps)) return false;
    VisitorsOnMaps that = (VisitorsOnMaps) o;
    return this.enabled == that.enabled;
  }

  @Override public int hashCode() {
    int result = 0;
    // Only two hash values are possible, 1231 for true and 1237 for false, as Boolean.hashCode
    // defines.
    result = 31 * result + Boolean.hashCode(this.enabled);
    return result;
  }

}
