/*
 * Wraps a list of features and hands equality and hashing to that list. Its text form is labelled
 * "Floor(" rather than with the class name.
 */
package app.graphql;

import java.util.ArrayList;

import app.format.CollectionFormatter;
public final class Floor2 {

    public final ArrayList features;

    /**
     * The caller's list is kept by reference, so later changes to it alter the results of equals
     * and hashCode.
     */
    public Floor2(ArrayList features) {
        this.features = features;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Floor2)) return false;
        Floor2 floor = (Floor2) o;
        return this.features.equals(floor.features);
    }

    @Override public final int hashCode() {
        return features.hashCode();
    }

    @Override public final String toString() {
        return CollectionFormatter.appendList(new StringBuilder("Floor(features="), features, ")");
    }
}
