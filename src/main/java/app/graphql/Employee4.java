/*
 * Immutable employee record pairing an integer id with a raw list of locations; equality and
 * hashing combine both fields, and toString renders the list through CollectionFormatter.
 */
package app.graphql;

import app.format.CollectionFormatter;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;

/**
 * Employee information.
 *
 * @property id Employee identifier
 * @property locations The employee's locations.
 */
public final class Employee4 {
  public final int id;

  public final ArrayList locations;

  /**
   * Arguments come locations first, then id, the opposite of the field order.
   */
  public Employee4(ArrayList locations, int id) {
    this.id = id;
    this.locations = locations;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Employee4)) return false;
    Employee4 that = (Employee4) other;
    if (this.id != that.id) return false;
    if (!this.locations.equals(that.locations)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // An id of 3 with an empty list (list hash 1) gives 3*31+1 = 94.
    return
        Integer.hashCode(
        this.id
        ) * 31 + this.locations.hashCode();
  }

  @NotNull
  @Override
  public String toString() {
    return CollectionFormatter.appendList(new StringBuilder("Employee(id=").append(this.id)
        .append(", locations="), locations, ")");
  }
}
