/*
 * Immutable wrapper around an ArrayList of Reservation5 entries, compared and hashed through that
 * list.
 */
package app.graphql;

import java.util.ArrayList;

import app.format.CollectionFormatter;
public final class EmployeeDesks {
    /**
     * The list is stored without copying and stays reachable, so changes made to it after
     * construction also change what equals and hashCode return.
     */
    public final ArrayList<Reservation5> reservations;

    public EmployeeDesks(ArrayList<Reservation5> reservations) {
        this.reservations = reservations;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EmployeeDesks)) return false;
        EmployeeDesks employeeDesks = (EmployeeDesks) other;
        return this.reservations.equals(employeeDesks.reservations);
    }

    public int hashCode() {
        return this.reservations.hashCode();
    }

    public String toString() {
        return CollectionFormatter.appendValueAndClose(new StringBuilder("EmployeeDesks(reservations="), this.reservations, ")");
    }
}
