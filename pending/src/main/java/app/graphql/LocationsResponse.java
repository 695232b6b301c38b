package app.graphql;

import app.format.CollectionFormatter;
import com.apollographql.apollo3.api.Query;
import java.util.ArrayList;

/**
 * Same shape and Data( prefix as LocationsData, but it is a separate class, so the two never
 * compare equal.
 */
public final class LocationsResponse implements Query.Data {
    public final ArrayList locations;

    public LocationsResponse(ArrayList locations) {
        this.locations = locations;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationsResponse)) {
            return false;
        }
        return this.locations.equals(((LocationsResponse) obj).locations);
    }

    public final int hashCode() {
        return this.locations.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Data(locations=");
        return CollectionFormatter.formatCollection(sb, this.locations, ")");
    }
}
