/*
 * Value object tying a date to a Location2 and a list of desk reservations. equals, hashCode and
 * toString all walk the fields in the order date, location, deskReservations.
 */
package app.graphql;

import app.format.CollectionFormatter;
import java.util.ArrayList;
import java.util.Date;

public final class ScheduledDatesForEmployee {
    public final Date date;
    public final Location2 location;
    public final ArrayList deskReservations;

    public ScheduledDatesForEmployee(Date date, Location2 location, ArrayList deskReservations) {
        this.date = date;
        this.location = location;
        this.deskReservations = deskReservations;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduledDatesForEmployee)) {
            return false;
        }
        ScheduledDatesForEmployee scheduledDatesForEmployee = (ScheduledDatesForEmployee) obj;
        // All three fields on this side are dereferenced, so none may be null; the && chain stops
        // at the first mismatch.
        if (this.date.equals(scheduledDatesForEmployee.date) && this.location.equals(scheduledDatesForEmployee.location) && this.deskReservations.equals(scheduledDatesForEmployee.deskReservations)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Equivalent to (date*31 + location)*31 + deskReservations over the field hashes: for new
        // Date(0) (hash 0), a location hashing to 5 and an empty list (hash 1) it gives 5*31+1 =
        // 156.
        return this.deskReservations.hashCode() + ((this.location.hashCode() + (this.date.hashCode() * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ScheduledDatesForEmployee(date=");
        sb.append(this.date);
        sb.append(", location=");
        sb.append(this.location);
        sb.append(", deskReservations=");
        // The location is appended via its own toString; only the final list goes through
        // CollectionFormatter, whose string is returned.
        return CollectionFormatter.formatCollection(sb, this.deskReservations, ")");
    }
}
