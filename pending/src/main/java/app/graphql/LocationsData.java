package app.graphql;

import app.format.CollectionFormatter;
import com.apollographql.apollo3.api.Query;
import java.util.ArrayList;

/**
 * Wraps one list; equality and hash delegate to it. The list must be non-null.
 */
public final class LocationsData implements Query.Data {
    public final ArrayList locations;

    public LocationsData(ArrayList locations) {
        this.locations = locations;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationsData)) {
            return false;
        }
        return this.locations.equals(((LocationsData) obj).locations);
    }

    public final int hashCode() {
        return this.locations.hashCode();
    }

    public final String toString() {
        // Prefix reads Data(, not the class name.
        StringBuilder sb = new StringBuilder("Data(locations=");
        return CollectionFormatter.formatCollection(sb, this.locations, ")");
    }
}
