/*
 * Wraps one untyped list, with equality, hash and text form taken from that list alone.
 */
package app.graphql;

import app.format.CollectionFormatter;
import java.util.ArrayList;

public final class OnSimplifiedSignIn {
  public final ArrayList simplifiedSignIn;

  public OnSimplifiedSignIn(
      ArrayList simplifiedSignIn) {
    // The list is stored as given, without a copy, so changes made to it afterwards alter equals
    // and hashCode.
    this.simplifiedSignIn = simplifiedSignIn;
  }

  @Override public String toString() {
    return CollectionFormatter.appendAndBuild(
        new StringBuilder("OnSimplifiedSignIn(simplifiedSignIn="), simplifiedSignIn, ")");
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OnSimplifiedSignIn)) return false;
    OnSimplifiedSignIn that = (OnSimplifiedSignIn) o;
    // Needs a non-null list, which is dereferenced here; lists holding equal elements in the same
    // order compare equal.
    return this.simplifiedSignIn.equals(that.simplifiedSignIn);
  }

  @Override public int hashCode() {
    int result = 0;
    result = 31 * result + this.simplifiedSignIn.hashCode();
    return result;
  }
}
