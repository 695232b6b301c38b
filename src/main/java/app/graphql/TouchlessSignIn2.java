/*
 * Immutable touchless sign-in flag; equality, hash and text come from enabled alone.
 */
package app.graphql;

import app.navigation.ComposeHelpers;
import org.jetbrains.annotations.NotNull;

/**
 * Feature toggle status for touchless sign in.
 *
 * @property enabled Whether touchless sign in is enabled.
 */
public final class TouchlessSignIn2 {
  public final boolean enabled;

  public TouchlessSignIn2(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof TouchlessSignIn2)) return false;
    TouchlessSignIn2 that = (TouchlessSignIn2) other;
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
    return ComposeHelpers.appendBoolean(new StringBuilder("TouchlessSignIn(enabled="),
        enabled, ")");
  }
}
