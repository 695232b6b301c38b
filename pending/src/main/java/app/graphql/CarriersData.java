package app.graphql;

import com.apollographql.apollo3.api.Query;

import java.util.ArrayList;

import app.format.CollectionFormatter;
/**
 * Equal when the carriers lists hold equal elements in the same order, so reordering the list
 * breaks equality.
 */
public final class CarriersData implements Query.Data {

    public final ArrayList carriers;

    public CarriersData(ArrayList carriers) {
        this.carriers = carriers;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CarriersData)) return false;
        CarriersData data = (CarriersData) o;
        return this.carriers.equals(data.carriers);
    }

    @Override public final int hashCode() {
        // An empty carriers list hashes to 1.
        return carriers.hashCode();
    }

    @Override public final String toString() {
        return CollectionFormatter.appendList(new StringBuilder("Data(carriers="), carriers, ")");
    }
}
