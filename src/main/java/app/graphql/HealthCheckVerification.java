/*
 * Immutable flag for health check verification; equals, hashCode and toString all come from the
 * enabled value alone.
 */
package app.graphql;

import app.navigation.ComposeHelpers;
import org.jetbrains.annotations.NotNull;

/**
 * Feature toggle status for health checks verification.
 *
 * @property enabled Whether health check verification is enabled.
 */
public final class HealthCheckVerification {
  public final boolean enabled;

  public HealthCheckVerification(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof HealthCheckVerification)) return false;
    HealthCheckVerification that = (HealthCheckVerification) other;
    return this.enabled == that.enabled;
  }

  @Override
  public int hashCode() {
    // Returns 1231 for an enabled check and 1237 otherwise.
    return Boolean.hashCode(enabled);
  }

  @NotNull
  @Override
  public String toString() {
    return ComposeHelpers.appendBoolean(new StringBuilder("HealthCheckVerification(enabled="),
        enabled, ")");
  }
}
