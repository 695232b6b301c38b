/*
 * Abstract hook a() with two class-wide atomics: a flag that starts false and an empty reference.
 */
package cl;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public abstract class j {

  public abstract void a();

  public static final AtomicBoolean a = new AtomicBoolean(false);

  public static final AtomicReference b = new AtomicReference();

}
