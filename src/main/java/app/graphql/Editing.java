/*
 * Wraps a single enabled flag, comparing, hashing and printing by that flag alone.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class Editing {
  public final boolean enabled;

  public Editing(boolean enabled) {
    this.enabled = enabled;
  }

  @Override public String toString() {
    return ComposeHelpers.appendAndBuild(new StringBuilder("Editing(enabled="), enabled, ")");
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Editing)) return false;
    Editing that = (Editing) o;
    // Editing(true) and EditInvites(true) both hash to 1231 but are never equal, because the
    // instanceof check rejects the other class.
    return this.enabled == that.enabled;
  }

  @Override public int hashCode() {
    int result = 0;
    result = 31 * result + Boolean.hashCode(this.enabled);
    return result;
  }

}
