/*
 * Immutable employee scheduling flag whose equality, hash and string form depend only on enabled.
 */
package app.graphql;

import app.navigation.ComposeHelpers;
import org.jetbrains.annotations.NotNull;

/**
 * Feature toggle status for employee scheduling.
 *
 * @property enabled Whether employee scheduling is enabled.
 */
public final class EmployeeScheduling {
  public final boolean enabled;

  public EmployeeScheduling(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Because the class is final, this test rejects every type but EmployeeScheduling, which keeps
    // equals symmetric.
    if (!(other instanceof EmployeeScheduling)) return false;
    EmployeeScheduling that = (EmployeeScheduling) other;
    return this.enabled == that.enabled;
  }

  @Override
  public int hashCode() {
    // Yields 1231 when enabled and 1237 when not.
    return Boolean.hashCode(enabled);
  }

  @NotNull
  @Override
  public String toString() {
    return ComposeHelpers.appendBoolean(new StringBuilder("EmployeeScheduling(enabled="),
        enabled, ")");
  }
}
