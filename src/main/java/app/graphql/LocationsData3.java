/*
 * Apollo query result whose only state is the raw locations list.
 */
package app.graphql;

import java.util.ArrayList;

import app.format.CollectionFormatter;
import com.apollographql.apollo3.api.Query;
public final class LocationsData3 implements Query.Data {
    public final ArrayList locations;

    public LocationsData3(ArrayList locations) {
        this.locations = locations;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LocationsData3)) return false;
        LocationsData3 locationsData3 = (LocationsData3) other;
        // Compares element by element and in order, so [a, b] and [b, a] give unequal results. A
        // null locations list throws NullPointerException here and in hashCode.
        return this.locations.equals(locationsData3.locations);
    }

    public int hashCode() {
        return this.locations.hashCode();
    }

    public String toString() {
        return CollectionFormatter.appendValueAndClose(new StringBuilder("Data(locations="), this.locations, ")");
    }
}
