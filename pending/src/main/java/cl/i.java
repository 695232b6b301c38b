/*
 * Implements j.a by passing each d from an array-backed iterator to the static d.c; an error while
 * building the iterator is rethrown as a ServiceConfigurationError that keeps the original as its
 * cause.
 */
package cl;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class i extends j {

  @Override
  public final void a() {
    Iterator<d> iterator;
    try {
      iterator = Arrays.asList(new d[]{}).iterator();
    } catch (Throwable e) {
      throw new ServiceConfigurationError(e.getMessage(), e);
    }
    while (iterator.hasNext()) {
      d s = iterator.next();
      try {
        d.c(s);
      } catch (ServiceConfigurationError e) {
        // failures caused by a SecurityException are skipped
        if (!(e.getCause() instanceof SecurityException)) {
          throw e;
        }
      }
    }
  }

}
