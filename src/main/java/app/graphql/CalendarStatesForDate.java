/*
 * Value object pairing a date with two lists, calendar states and disabled reasons. equals
 * compares all three fields, hashCode mixes them in that same order, and toString prints them in
 * declaration order.
 */
package app.graphql;

import app.analytics.AnalyticsEvents;
import app.format.CollectionFormatter;
import java.util.ArrayList;
import java.util.Date;

public final class CalendarStatesForDate {
    public final ArrayList calendarStates;
    public final Date date;
    public final ArrayList disabledReasons;

    public CalendarStatesForDate(ArrayList calendarStates, Date date, ArrayList disabledReasons) {
        this.calendarStates = calendarStates;
        this.date = date;
        this.disabledReasons = disabledReasons;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarStatesForDate)) {
            return false;
        }
        CalendarStatesForDate calendarStatesForDate = (CalendarStatesForDate) obj;
        // All three fields on this side are dereferenced, so none may be null; the && chain stops
        // at the first field that differs.
        if (this.calendarStates.equals(calendarStatesForDate.calendarStates) && this.date.equals(calendarStatesForDate.date) && this.disabledReasons.equals(calendarStatesForDate.disabledReasons)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // A 31-multiplier chain over calendarStates, date, disabledReasons: with two empty lists
        // (hash 1 each) and new Date(0) (hash 0) it gives (1*31+0)*31+1 = 962.
        return this.disabledReasons.hashCode() + (this.calendarStates.hashCode() * 31 + this.date.hashCode()) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("CalendarStatesForDate(calendarStates=");
        sb.append(this.calendarStates);
        sb.append(", date=");
        sb.append(this.date);
        sb.append(", disabledReasons=");
        // Only the last list goes through CollectionFormatter; its returned string, ending in the
        // closing parenthesis, is the result.
        return CollectionFormatter.formatCollection(sb, this.disabledReasons, ")");
    }
}
