/*
 * Immutable mobile branding flag; two instances are equal exactly when enabled matches, and the
 * hash is derived from that flag.
 */
package app.graphql;

import app.navigation.ComposeHelpers;
import org.jetbrains.annotations.NotNull;

/**
 * Feature toggle status for mobile branding.
 *
 * @property enabled Whether mobile branding is enabled.
 */
public final class MobileBranding {
  public final boolean enabled;

  public MobileBranding(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof MobileBranding)) return false;
    MobileBranding that = (MobileBranding) other;
    return this.enabled == that.enabled;
  }

  @Override
  public int hashCode() {
    // Boolean.hashCode yields 1231 for true and 1237 for false.
    return Boolean.hashCode(enabled);
  }

  @NotNull
  @Override
  public String toString() {
    return ComposeHelpers.appendBoolean(new StringBuilder("MobileBranding(enabled="),
        enabled, ")");
  }
}
