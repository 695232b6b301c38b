/*
 * Immutable flag for near visit registration; equals, hashCode and toString use only the enabled
 * value.
 */
package app.graphql;

import app.navigation.ComposeHelpers;
import org.jetbrains.annotations.NotNull;

/**
 * Feature toggle status for near visit registration.
 *
 * @property enabled Whether near visit registration is enabled.
 */
public final class NearVisitRegistration {
  public final boolean enabled;

  public NearVisitRegistration(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object other) {
    // The identity check returns early before the type test and field comparison.
    if (this == other) return true;
    if (!(other instanceof NearVisitRegistration)) return false;
    NearVisitRegistration that = (NearVisitRegistration) other;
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
    return ComposeHelpers.appendBoolean(new StringBuilder("NearVisitRegistration(enabled="),
        enabled, ")");
  }
}
