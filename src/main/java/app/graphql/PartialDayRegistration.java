/*
 * Immutable holder of a typed list of EmployeeDesks registration dates; equality, hash and text
 * delegate to that list, with the text built by CollectionFormatter.
 */
package app.graphql;

import app.format.CollectionFormatter;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;

/**
 * Partial Day Registration feature flag.
 *
 * @property registrationDates The partial day registration dates.
 */
public final class PartialDayRegistration {
  public final ArrayList<EmployeeDesks> registrationDates;

  public PartialDayRegistration(ArrayList<EmployeeDesks> registrationDates) {
    this.registrationDates = registrationDates;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof PartialDayRegistration)) return false;
    PartialDayRegistration that = (PartialDayRegistration) other;
    // The lists must have the same size and equal elements in the same order.
    if (!this.registrationDates.equals(that.registrationDates)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // An empty list hashes to 1, and each element is folded in as 31*h plus its hash.
    return this.registrationDates.hashCode();
  }

  @NotNull
  @Override
  public String toString() {
    return CollectionFormatter.appendList(new StringBuilder("EmployeeRegistrationPartialDay(registrationDates="),
        registrationDates, ")");
  }
}
