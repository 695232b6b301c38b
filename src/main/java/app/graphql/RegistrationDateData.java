/*
 * Wraps a list of reservations; equality and hashing delegate to the list, so instances match when
 * their lists hold equal elements in the same order.
 */
package app.graphql;

import app.format.CollectionFormatter;
import java.util.ArrayList;

public final class RegistrationDateData {
    public final ArrayList reservations;

    public RegistrationDateData(ArrayList reservations) {
        this.reservations = reservations;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegistrationDateData)) {
            return false;
        }
        // A null list on this side throws NullPointerException; a null list on the other object
        // gives false.
        return this.reservations.equals(((RegistrationDateData) obj).reservations);
    }

    public final int hashCode() {
        return this.reservations.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("RegistrationDate(reservations=");
        return CollectionFormatter.formatCollection(sb, this.reservations, ")");
    }
}
