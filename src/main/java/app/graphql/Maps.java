/*
 * Immutable maps feature flag whose equality, hash and text depend on enabled alone.
 */
package app.graphql;

import app.navigation.ComposeHelpers;
import org.jetbrains.annotations.NotNull;

/**
 * Feature toggle status for maps.
 *
 * @property enabled Whether maps are enabled.
 */
public final class Maps {
  public final boolean enabled;

  public Maps(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Maps)) return false;
    Maps that = (Maps) other;
    return this.enabled == that.enabled;
  }

  @Override
  public int hashCode() {
    // 1231 for true and 1237 for false.
    return Boolean.hashCode(enabled);
  }

  @NotNull
  @Override
  public String toString() {
    return ComposeHelpers.appendBoolean(new StringBuilder("Maps(enabled="),
        enabled, ")");
  }
}
