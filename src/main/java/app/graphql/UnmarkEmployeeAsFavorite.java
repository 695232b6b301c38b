/*
 * Immutable result of unmarking a favorite employee, holding one success flag that drives equals,
 * hashCode and toString.
 */
package app.graphql;

import app.navigation.ComposeHelpers;
import org.jetbrains.annotations.NotNull;

/**
 * Result of unmarking an employee as a favorite.
 *
 * @property success Whether the operation was successful.
 */
public final class UnmarkEmployeeAsFavorite {
  public final boolean success;

  public UnmarkEmployeeAsFavorite(boolean success) {
    this.success = success;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof UnmarkEmployeeAsFavorite)) return false;
    UnmarkEmployeeAsFavorite that = (UnmarkEmployeeAsFavorite) other;
    return this.success == that.success;
  }

  @Override
  public int hashCode() {
    // Boolean.hashCode gives 1231 for a successful result and 1237 for a failed one.
    return Boolean.hashCode(success);
  }

  @NotNull
  @Override
  public String toString() {
    return ComposeHelpers.appendBoolean(new StringBuilder("UnmarkEmployeeAsFavorite(success="),
        success, ")");
  }
}
