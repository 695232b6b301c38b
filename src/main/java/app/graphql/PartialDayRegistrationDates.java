package app.graphql;

import app.format.CollectionFormatter;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;

/**
 * Partial Day Registration feature flag.
 *
 * @property registrationDates The partial day registration dates.
 */
public final class PartialDayRegistrationDates {
  /**
   * Must not be null. Equality and hash follow List semantics, so both the order and any
   * duplicates of dates count.
   */
  public final ArrayList registrationDates;

  public PartialDayRegistrationDates(ArrayList registrationDates) {
    this.registrationDates = registrationDates;
  }

  /** The registration dates, one per day (the items of the employee sheet's schedule). */
  @SuppressWarnings("unchecked")
  public ArrayList<RegistrationDateInfo> getItems() {
    return registrationDates;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof PartialDayRegistrationDates)) return false;
    PartialDayRegistrationDates that = (PartialDayRegistrationDates) other;
    if (!this.registrationDates.equals(that.registrationDates)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return this.registrationDates.hashCode();
  }

  @NotNull
  @Override
  public String toString() {
    // Prints "EmployeeRegistrationPartialDay(", which is identical to the PartialDayRegistration
    // output.
    return CollectionFormatter.appendList(new StringBuilder("EmployeeRegistrationPartialDay(registrationDates="),
        registrationDates, ")");
  }
}
