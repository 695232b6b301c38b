/*
 * Carries one enabled flag; equality and hash depend only on it, and the text form is built by
 * ComposeHelpers.appendAndBuild.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class EmergencyNotificationsForEmployees {
  public final boolean enabled;

  public EmergencyNotificationsForEmployees(boolean enabled) {
    this.enabled = enabled;
  }

  @Override public String toString() {
    return ComposeHelpers.appendAndBuild(
        new StringBuilder("EmergencyNotificationsForEmployees(enabled="), enabled, ")");
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof EmergencyNotificationsForEmployees)) return false;
    EmergencyNotificationsForEmployees that = (EmergencyNotificationsForEmployees) o;
    return this.enabled == that.enabled;
  }

  @Override public int hashCode() {
    int result = 0;
    // With result starting at 0, the hash is exactly Boolean.hashCode: 1231 for true, 1237 for
    // false.
    result = 31 * result + Boolean.hashCode(this.enabled);
    return result;
  }

}
