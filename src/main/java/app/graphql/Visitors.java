/*
 * Pairs a visitor collection with a Pagination2 value. Both fields decide equality and hash, and
 * toString builds its text by plain string concatenation.
 */
package app.graphql;

import java.util.ArrayList;

public final class Visitors {

    public final ArrayList collection;
    public final Pagination2 pagination;

    /**
     * Both arguments must be non-null for equals and hashCode, which call methods on them. Only
     * toString tolerates null, printing "null" in its place.
     */
    public Visitors(ArrayList collection, Pagination2 pagination) {
        this.collection = collection;
        this.pagination = pagination;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Visitors)) return false;
        Visitors visitors = (Visitors) o;
        if (!this.collection.equals(visitors.collection)) return false;
        if (!this.pagination.equals(visitors.pagination)) return false;
        return true;
    }

    @Override public final int hashCode() {
        int result = this.collection.hashCode();
        result = result * 31 + this.pagination.hashCode();
        return result;
    }

    @Override public final String toString() {
        return "Visitors(collection=" + this.collection + ", pagination=" + this.pagination + ')';
    }
}
