/*
 * Wraps a list of registration dates; equality and hashing delegate to the list, so instances
 * match when their lists hold equal elements in the same order.
 */
package app.graphql;

import app.format.CollectionFormatter;
import java.util.ArrayList;

public final class EmployeeRegistrationData2 {
    public final ArrayList registrationDates;

    public EmployeeRegistrationData2(ArrayList registrationDates) {
        this.registrationDates = registrationDates;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmployeeRegistrationData2)) {
            return false;
        }
        // A null list on this side throws NullPointerException; a null list on the other object
        // gives false.
        return this.registrationDates.equals(((EmployeeRegistrationData2) obj).registrationDates);
    }

    public final int hashCode() {
        return this.registrationDates.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("EmployeeRegistration(registrationDates=");
        // The result is the string CollectionFormatter builds from this prefix, the list and the
        // closing parenthesis.
        return CollectionFormatter.formatCollection(sb, this.registrationDates, ")");
    }
}
