package app.graphql;

import app.navigation.ComposeHelpers;
import org.jetbrains.annotations.NotNull;

/**
 * Feature toggle status for employee call answering from mobile.
 *
 * @property enabled Whether the employee call answering from mobile is enabled.
 */
public final class EmployeeCallAnsweringFromMobile2 {
  /**
   * Equality and hash depend on this flag alone.
   */
  public final boolean enabled;

  public EmployeeCallAnsweringFromMobile2(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof EmployeeCallAnsweringFromMobile2)) return false;
    EmployeeCallAnsweringFromMobile2 that = (EmployeeCallAnsweringFromMobile2) other;
    return this.enabled == that.enabled;
  }

  @Override
  public int hashCode() {
    // Produces 1231 when enabled and 1237 when disabled.
    return Boolean.hashCode(enabled);
  }

  @NotNull
  @Override
  public String toString() {
    // The printed name omits the "2" suffix, so output does not match the class name.
    return ComposeHelpers.appendBoolean(new StringBuilder("EmployeeCallAnsweringFromMobile(enabled="),
        enabled, ")");
  }
}
