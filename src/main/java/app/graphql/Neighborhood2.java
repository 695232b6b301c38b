/*
 * Immutable neighborhood feature flag; equality, hashing and the string form derive from enabled
 * only.
 */
package app.graphql;

import app.navigation.ComposeHelpers;
import org.jetbrains.annotations.NotNull;

/**
 * Feature toggle status for neighborhood functionality.
 *
 * @property enabled Whether neighborhood functionality is enabled.
 */
public final class Neighborhood2 {
  public final boolean enabled;

  public Neighborhood2(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Neighborhood2)) return false;
    Neighborhood2 that = (Neighborhood2) other;
    return this.enabled == that.enabled;
  }

  @Override
  public int hashCode() {
    // Returns 1231 for true and 1237 for false.
    return Boolean.hashCode(enabled);
  }

  @NotNull
  @Override
  public String toString() {
    return ComposeHelpers.appendBoolean(new StringBuilder("Neighborhood(enabled="),
        enabled, ")");
  }
}
