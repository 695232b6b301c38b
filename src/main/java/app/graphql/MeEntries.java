/*
 * Pairs an id with an entries list and compares and hashes both fields in that order. The text
 * form is labelled "Me(", and CollectionFormatter appends the list part.
 */
package app.graphql;

import java.util.ArrayList;

import app.format.CollectionFormatter;
public final class MeEntries {

    public final String id;
    public final ArrayList entries;

    public MeEntries(String id, ArrayList entries) {
        this.id = id;
        this.entries = entries;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MeEntries)) return false;
        MeEntries meentries = (MeEntries) o;
        if (!this.id.equals(meentries.id)) return false;
        if (!this.entries.equals(meentries.entries)) return false;
        return true;
    }

    @Override public final int hashCode() {
        // Example: id "a" (hash 97) with an empty list (hash 1) gives 97 * 31 + 1 = 3008.
        int result = this.id.hashCode();
        result = result * 31 + this.entries.hashCode();
        return result;
    }

    @Override public final String toString() {
        return CollectionFormatter.appendList(
                new StringBuilder("Me(").append("id=").append(id).append(", entries="), entries, ")");
    }
}
