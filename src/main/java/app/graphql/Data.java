/*
 * Result payload for an Apollo query that wraps one list and gives it value semantics: two
 * payloads are equal when their lists hold equal elements in the same order.
 */
package app.graphql;

import java.util.ArrayList;
import com.apollographql.apollo3.api.Query;

public final class Data implements Query.Data {
    public final ArrayList amenitiesForLocation;

    public Data(ArrayList amenitiesForLocation) {
        this.amenitiesForLocation = amenitiesForLocation;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Data)) return false;
        Data that = (Data) other;
        // Delegates to ArrayList.equals, which compares size and then each element pairwise in
        // order.
        if (!this.amenitiesForLocation.equals(that.amenitiesForLocation)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Reuses the list's hash, so equal payloads hash alike.
        return this.amenitiesForLocation.hashCode();
    }

    @Override
    public final String toString() {
        return "Data(" +
                "amenitiesForLocation=" + this.amenitiesForLocation +
                ")";
    }
}
