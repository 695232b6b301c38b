/*
 * Immutable nearby passport presence flag; instances are equal exactly when their enabled values
 * match.
 */
package app.graphql;

import app.navigation.ComposeHelpers;
import org.jetbrains.annotations.NotNull;

/**
 * Feature toggle status for nearby passport presence.
 *
 * @property enabled Whether nearby passport presence is enabled.
 */
public final class NearbyPassportPresenceFlag {
  public final boolean enabled;

  public NearbyPassportPresenceFlag(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof NearbyPassportPresenceFlag)) return false;
    NearbyPassportPresenceFlag that = (NearbyPassportPresenceFlag) other;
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
    // The helper receives the prefix builder, the flag and the closing parenthesis and returns the
    // finished text.
    return ComposeHelpers.appendBoolean(new StringBuilder("NearbyPassportPresence(enabled="),
        enabled, ")");
  }
}
