/*
 * Holds one r_2 and answers every h query from it alone, ignoring the instant passed: lookups
 * yield s or a one-element list of it, and the match test is plain equality with s.
 */
package cl;

import Xk.r_2;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Rules that always apply the same single value.
 */
public final class g extends h implements Serializable {

  public final r_2 s;

  public g(r_2 rule) {
    this.s = rule;
  }

  @Override
  public final boolean e(Xk.e_2 instant) {
    return false;
  }

  @Override
  public final r_2 b(Xk.e_2 instant) {
    return s;
  }

  @Override
  public final e_2 c(Xk.g instant) {
    return null;
  }

  @Override
  public final List d(Xk.g instant) {
    return Collections.singletonList(s);
  }

  @Override
  public final boolean g(Xk.g instant, r_2 otherRule) {
    return s.equals(otherRule);
  }

  @Override
  public final boolean f() {
    return true;
  }

  @Override
  public final int hashCode() {
    int value = s.t;
    // Because + binds tighter than ^, this is (t+31) ^ (t+31) ^ 1; the first two terms cancel, so
    // every instance hashes to 1 (t=5 gives 36^36^1 = 1).
    return value + 31 ^ value + 31 ^ 1;
  }

  @Override
  public final String toString() {
    return "FixedRules:" + s;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else {
      if (obj instanceof g) {
        return this.s.equals(((g)obj).s);
      } else if (obj instanceof b_2) {
        return ((b_2)obj).f() && this.s.equals(((b_2)obj).b(Xk.e_2.u));
      } else {
        return false;
      }
    }
  }

}
