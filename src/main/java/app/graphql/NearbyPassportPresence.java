/*
 * Immutable flag for nearby passport presence; equality, hash and text each depend on enabled
 * alone.
 */
package app.graphql;

import app.navigation.ComposeHelpers;
import org.jetbrains.annotations.NotNull;

/**
 * Feature toggle status for nearby passport presence.
 *
 * @property enabled Whether nearby passport presence is enabled.
 */
public final class NearbyPassportPresence {
  public final boolean enabled;

  public NearbyPassportPresence(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof NearbyPassportPresence)) return false;
    NearbyPassportPresence that = (NearbyPassportPresence) other;
    return this.enabled == that.enabled;
  }

  @Override
  public int hashCode() {
    // Gives 1231 when enabled and 1237 when not, keeping the hash consistent with equals.
    return Boolean.hashCode(enabled);
  }

  @NotNull
  @Override
  public String toString() {
    return ComposeHelpers.appendBoolean(new StringBuilder("NearbyPassportPresence(enabled="),
        enabled, ")");
  }
}
