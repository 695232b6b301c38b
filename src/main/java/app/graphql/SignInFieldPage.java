/*
 * Immutable page of sign-in fields carrying an enabled flag, an integer position and a typed list
 * of SignInField; equality checks the two primitives before the list, and the hash chains all
 * three with a factor of 31.
 */
package app.graphql;

import app.format.CollectionFormatter;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A page of sign-in fields at a given position.
 */
public final class SignInFieldPage {
  public final boolean enabled;

  public final int position;

  public final java.util.List<SignInField> signInFields;

  /**
   * Parameters arrive as list, position, enabled, the reverse of the field declarations.
   */
  public SignInFieldPage(java.util.List<SignInField> signInFields, int position, boolean enabled) {
    this.enabled = enabled;
    this.position = position;
    this.signInFields = signInFields;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof SignInFieldPage)) {
      return false;
    } else {
      SignInFieldPage that = (SignInFieldPage)other;
      // The primitive fields are compared first, so the list comparison runs only when both
      // already match.
      if (this.enabled != that.enabled) {
        return false;
      } else if (this.position != that.position) {
        return false;
      } else {
        return this.signInFields.equals(that.signInFields);
      }
    }
  }

  @Override
  public int hashCode() {
    // Enabled true (1231), position 2 and an empty list (hash 1) give (1231*31+2)*31+1 = 1183054.
    int result = Boolean.hashCode(this.enabled) * 31;
    int combined = (result + Integer.hashCode(this.position)) * 31;
    return this.signInFields.hashCode() + combined;
  }


  @NotNull
  @Override
  public String toString() {
    // Appends enabled and position directly, then lets CollectionFormatter render the list and the
    // closing parenthesis.
    return CollectionFormatter.appendList(new StringBuilder("SignInFieldPage(enabled=").append(this.enabled).append(", position=").append(this.position)
        .append(", signInFields="), signInFields, ")");
  }
}
