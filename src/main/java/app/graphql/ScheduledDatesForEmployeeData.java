/*
 * Wraps the list of scheduled dates as Apollo Query.Data; equality and hashing delegate to that
 * list, so order and contents both decide equality.
 */
package app.graphql;

import app.format.CollectionFormatter;
import java.util.ArrayList;
import com.apollographql.apollo3.api.Query;

public final class ScheduledDatesForEmployeeData implements Query.Data {
    public final ArrayList scheduledDatesForEmployee;

    public ScheduledDatesForEmployeeData(ArrayList scheduledDatesForEmployee) {
        this.scheduledDatesForEmployee = scheduledDatesForEmployee;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduledDatesForEmployeeData)) {
            return false;
        }
        // A null list on this side throws NullPointerException, while a null list on the other
        // object gives false.
        return this.scheduledDatesForEmployee.equals(((ScheduledDatesForEmployeeData) obj).scheduledDatesForEmployee);
    }

    public final int hashCode() {
        return this.scheduledDatesForEmployee.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Data(scheduledDatesForEmployee=");
        // The result is the string CollectionFormatter builds from this prefix, the list and the
        // closing parenthesis.
        return CollectionFormatter.formatCollection(sb, this.scheduledDatesForEmployee, ")");
    }
}
