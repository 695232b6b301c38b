/*
 * Immutable holder of a single enabled flag for the debug settings; equals, hashCode and toString
 * all derive from that one flag.
 */
package app.graphql;

import app.navigation.ComposeHelpers;
import org.jetbrains.annotations.NotNull;

/**
 * Feature toggle status for the debug settings.
 *
 * @property enabled Whether the debug settings are enabled.
 */
public final class AppDebugSettings {
  public final boolean enabled;

  public AppDebugSettings(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof AppDebugSettings)) return false;
    AppDebugSettings that = (AppDebugSettings) other;
    return this.enabled == that.enabled;
  }

  @Override
  public int hashCode() {
    // true hashes to 1231 and false to 1237, so only two hash values ever occur.
    return Boolean.hashCode(enabled);
  }

  @NotNull
  @Override
  public String toString() {
    return ComposeHelpers.appendBoolean(new StringBuilder("AppDebugSettings(enabled="),
        enabled, ")");
  }
}
