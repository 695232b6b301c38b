/*
 * Wraps one list named collection; equality and hashing delegate to that list, so instances match
 * when their lists hold equal elements in the same order.
 */
package app.graphql;

import app.format.CollectionFormatter;
import java.util.ArrayList;

public final class VisitorsData {
    public final ArrayList collection;

    public VisitorsData(ArrayList collection) {
        this.collection = collection;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VisitorsData)) {
            return false;
        }
        // A null list on this side throws NullPointerException; a null list on the other object
        // gives false.
        return this.collection.equals(((VisitorsData) obj).collection);
    }

    public final int hashCode() {
        return this.collection.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Visitors(collection=");
        return CollectionFormatter.formatCollection(sb, this.collection, ")");
    }
}
