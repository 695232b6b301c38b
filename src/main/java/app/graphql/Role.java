/*
 * Immutable role holding an optional LocalizedName.
 */
package app.graphql;

import app.schema.LocalizedName;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Role {
  @Nullable
  public final LocalizedName name;

  public Role(@Nullable LocalizedName name) {
    this.name = name;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof Role)) {
      return false;
    } else {
      // Compares with ==, so two roles are equal only when they share the very same name instance
      // or both have none.
      boolean same = this.name == ((Role)other).name;
      return same;
    }
  }

  public int hashCode() {
    // A missing name hashes to 0.
    return this.name == null ? 0 : this.name.hashCode();
  }

  @NotNull
  public String toString() {
    // A null name prints as "null".
    return "Role(name=" + this.name + ")";
  }
}
