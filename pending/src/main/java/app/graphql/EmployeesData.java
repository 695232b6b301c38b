package app.graphql;

import com.apollographql.apollo3.api.Query;
import app.format.CollectionFormatter;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;

/**
 * Query data holding a list of employees.
 *
 * @property employees The employees.
 */
public final class EmployeesData implements Query.Data {
  /**
   * Must be non-null, because equals, hashCode and toString all dereference it. Equality follows
   * List rules, so element order matters.
   */
  public final ArrayList employees;

  public EmployeesData(ArrayList employees) {
    this.employees = employees;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof EmployeesData)) return false;
    EmployeesData that = (EmployeesData) other;
    if (!this.employees.equals(that.employees)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return this.employees.hashCode();
  }

  @NotNull
  @Override
  public String toString() {
    // Prints as "Data(", the same prefix the other query data classes use.
    return CollectionFormatter.appendList(new StringBuilder("Data(employees="), employees, ")");
  }
}
