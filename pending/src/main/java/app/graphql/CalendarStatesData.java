package app.graphql;

import com.apollographql.apollo3.api.Query;

import java.util.ArrayList;

import app.format.CollectionFormatter;
/**
 * Two payloads are equal when their date-state lists hold equal elements in the same order; a null
 * list makes equals and hashCode throw.
 */
public final class CalendarStatesData implements Query.Data {

    public final ArrayList calendarStatesForDates;

    public CalendarStatesData(ArrayList calendarStatesForDates) {
        this.calendarStatesForDates = calendarStatesForDates;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CalendarStatesData)) return false;
        CalendarStatesData data = (CalendarStatesData) o;
        return this.calendarStatesForDates.equals(data.calendarStatesForDates);
    }

    @Override public final int hashCode() {
        return calendarStatesForDates.hashCode();
    }

    @Override public final String toString() {
        return CollectionFormatter.appendList(
                new StringBuilder("Data(calendarStatesForDates="), calendarStatesForDates, ")");
    }
}
