/*
 * Immutable sign-in status flag; equality and hashing compare only enabled, and the text form is
 * built by ComposeHelpers.appendBoolean.
 */
package app.graphql;

import app.navigation.ComposeHelpers;
import org.jetbrains.annotations.NotNull;

/**
 * Feature toggle status for employee sign in.
 *
 * @property enabled Whether employee sign in is enabled.
 */
public final class EmployeeSignInStatus {
  public final boolean enabled;

  public EmployeeSignInStatus(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof EmployeeSignInStatus)) return false;
    EmployeeSignInStatus that = (EmployeeSignInStatus) other;
    return this.enabled == that.enabled;
  }

  @Override
  public int hashCode() {
    // Two values only: 1231 for true, 1237 for false.
    return Boolean.hashCode(enabled);
  }

  @NotNull
  @Override
  public String toString() {
    // Passes the prefix builder, the flag and the closing parenthesis to the helper, which returns
    // the final string.
    return ComposeHelpers.appendBoolean(new StringBuilder("EmployeeSignInStatus(enabled="),
        enabled, ")");
  }
}
