/*
 * Immutable flag for employee registration; two instances are equal exactly when their enabled
 * values match, and the hash follows the same flag.
 */
package app.graphql;

import app.navigation.ComposeHelpers;
import org.jetbrains.annotations.NotNull;

/**
 * Feature toggle status for employee registration.
 *
 * @property enabled Whether employee registration is enabled.
 */
public final class EmployeeRegistration {
  public final boolean enabled;

  public EmployeeRegistration(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // The class is final, so this check admits only EmployeeRegistration objects.
    if (!(other instanceof EmployeeRegistration)) return false;
    EmployeeRegistration that = (EmployeeRegistration) other;
    return this.enabled == that.enabled;
  }

  @Override
  public int hashCode() {
    // Boolean.hashCode gives 1231 for true and 1237 for false.
    return Boolean.hashCode(enabled);
  }

  @NotNull
  @Override
  public String toString() {
    return ComposeHelpers.appendBoolean(new StringBuilder("EmployeeRegistration(enabled="),
        enabled, ")");
  }
}
