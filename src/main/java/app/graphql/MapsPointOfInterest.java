package app.graphql;

import app.navigation.ComposeHelpers;
import org.jetbrains.annotations.NotNull;

/**
 * Feature toggle status for Maps point of interest.
 *
 * @property enabled whether Maps point of interest capabilities are enabled.
 */
public final class MapsPointOfInterest {
  /**
   * Equality and hash use this flag and nothing else.
   */
  public final boolean enabled;

  public MapsPointOfInterest(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof MapsPointOfInterest)) return false;
    MapsPointOfInterest that = (MapsPointOfInterest) other;
    return this.enabled == that.enabled;
  }

  @Override
  public int hashCode() {
    // Evaluates to 1231 when enabled and 1237 when disabled.
    return Boolean.hashCode(enabled);
  }

  @NotNull
  @Override
  public String toString() {
    return ComposeHelpers.appendBoolean(new StringBuilder("MapsPointOfInterest(enabled="),
        enabled, ")");
  }
}
