/*
 * Immutable near visit registration flag whose comparison, hashing and string form all come from
 * enabled.
 */
package app.graphql;

import app.navigation.ComposeHelpers;
import org.jetbrains.annotations.NotNull;

/**
 * Feature toggle status for near visit registration.
 *
 * @property enabled Whether near visit registration is enabled.
 */
public final class NearVisitRegistrationToggle {
  public final boolean enabled;

  public NearVisitRegistrationToggle(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // The class is final, so the instanceof test accepts only NearVisitRegistrationToggle objects.
    if (!(other instanceof NearVisitRegistrationToggle)) return false;
    NearVisitRegistrationToggle that = (NearVisitRegistrationToggle) other;
    return this.enabled == that.enabled;
  }

  @Override
  public int hashCode() {
    // 1231 for true, 1237 for false.
    return Boolean.hashCode(enabled);
  }

  @NotNull
  @Override
  public String toString() {
    return ComposeHelpers.appendBoolean(new StringBuilder("NearVisitRegistration(enabled="),
        enabled, ")");
  }
}
