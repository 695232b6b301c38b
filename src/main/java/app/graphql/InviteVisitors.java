/*
 * Immutable flag for inviting visitors; equality, hashing and the string form depend solely on
 * enabled.
 */
package app.graphql;

import app.navigation.ComposeHelpers;
import org.jetbrains.annotations.NotNull;

public final class InviteVisitors {
  public final boolean enabled;

  public InviteVisitors(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof InviteVisitors)) return false;
    InviteVisitors that = (InviteVisitors) other;
    return this.enabled == that.enabled;
  }

  @Override
  public int hashCode() {
    // Gives 1231 for true and 1237 for false, so equal instances always share a hash.
    return Boolean.hashCode(enabled);
  }

  @NotNull
  @Override
  public String toString() {
    return ComposeHelpers.appendBoolean(new StringBuilder("InviteVisitors(enabled="),
        enabled, ")");
  }
}
