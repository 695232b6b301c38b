/*
 * Immutable invite list flag; instances compare, hash and print by enabled only.
 */
package app.graphql;

import app.navigation.ComposeHelpers;
import org.jetbrains.annotations.NotNull;

public final class InviteList {
  public final boolean enabled;

  public InviteList(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof InviteList)) return false;
    InviteList that = (InviteList) other;
    return this.enabled == that.enabled;
  }

  @Override
  public int hashCode() {
    // 1231 when enabled, 1237 when not, matching equals, which compares just this flag.
    return Boolean.hashCode(enabled);
  }

  @NotNull
  @Override
  public String toString() {
    return ComposeHelpers.appendBoolean(new StringBuilder("InviteList(enabled="),
        enabled, ")");
  }
}
