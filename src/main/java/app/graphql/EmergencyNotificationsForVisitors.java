/*
 * Carries one enabled flag; equality and hash depend only on it, and the text form is built by
 * ComposeHelpers.appendAndBuild.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class EmergencyNotificationsForVisitors {
  public final boolean enabled;

  public EmergencyNotificationsForVisitors(boolean enabled) {
    this.enabled = enabled;
  }

  @Override public String toString() {
    return ComposeHelpers.appendAndBuild(
        new StringBuilder("EmergencyNotificationsForVisitors(enabled="), enabled, ")");
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof EmergencyNotificationsForVisitors)) return false;
    // Only the flag is compared, so two separately built instances with the same flag are equal
    // and share a hash of 1231 or 1237.
    EmergencyNotificationsForVisitors that = (EmergencyNotificationsForVisitors) o;
    return this.enabled == that.enabled;
  }

  @Override public int hashCode() {
    int result = 0;
    result = 31 * result + Boolean.hashCode(this.enabled);
    return result;
  }

}
