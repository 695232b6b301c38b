package app.graphql;

import com.apollographql.apollo3.api.Query;

import java.util.ArrayList;

import app.format.CollectionFormatter;
/**
 * Same shape as LocationsData2 but never equal to it, because equals requires a LocationList.
 */
public final class LocationList implements Query.Data {

    public final ArrayList locations;

    public LocationList(ArrayList locations) {
        this.locations = locations;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocationList)) return false;
        LocationList data = (LocationList) o;
        return this.locations.equals(data.locations);
    }

    @Override public final int hashCode() {
        // Changing locations changes this hash; an empty list gives 1.
        return locations.hashCode();
    }

    @Override public final String toString() {
        return CollectionFormatter.appendList(new StringBuilder("Data(locations="), locations, ")");
    }
}
