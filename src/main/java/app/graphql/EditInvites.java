/*
 * Holds one enabled flag; instances are equal only when their flags match, and the text form comes
 * from ComposeHelpers.appendAndBuild.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class EditInvites {
  public final boolean enabled;

  public EditInvites(boolean enabled) {
    this.enabled = enabled;
  }

  @Override public String toString() {
    return ComposeHelpers.appendAndBuild(new StringBuilder("EditInvites(enabled="), enabled, ")");
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof EditInvites)) return false;
    EditInvites that = (EditInvites) o;
    return this.enabled == that.enabled;
  }

  @Override public int hashCode() {
    int result = 0;
    // Boolean.hashCode yields 1231 for true and 1237 for false, so those are the only two results.
    result = 31 * result + Boolean.hashCode(this.enabled);
    return result;
  }

}
