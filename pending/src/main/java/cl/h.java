package cl;

import Xk.r_2;

import java.util.List;

/**
 * Base of the rule sets; {@link g} is the one with a single fixed rule.
 */
public abstract class h {

  public abstract boolean e(Xk.e_2 instant);

  public abstract r_2 b(Xk.e_2 instant);

  public abstract e_2 c(Xk.g instant);

  public abstract List d(Xk.g instant);

  public abstract boolean g(Xk.g instant, r_2 rule);

  /**
   * g answers true here, since it holds a single fixed rule.
   */
  public abstract boolean f();
}
