package app.graphql;

import com.apollographql.apollo3.api.Query;

import java.util.ArrayList;

import app.format.CollectionFormatter;
/**
 * Never equal to a LocationList even with the same locations, because equals requires this exact
 * type.
 */
public final class LocationsData2 implements Query.Data {

    public final ArrayList locations;

    public LocationsData2(ArrayList locations) {
        this.locations = locations;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocationsData2)) return false;
        LocationsData2 data = (LocationsData2) o;
        return this.locations.equals(data.locations);
    }

    @Override public final int hashCode() {
        // An empty list gives 1.
        return locations.hashCode();
    }

    @Override public final String toString() {
        return CollectionFormatter.appendList(new StringBuilder("Data(locations="), locations, ")");
    }
}
