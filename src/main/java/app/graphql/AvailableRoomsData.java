/*
 * Apollo query result carrying the availableRooms list; two results are equal when their lists
 * hold equal elements in the same order.
 */
package app.graphql;

import java.util.ArrayList;

import app.format.CollectionFormatter;
import com.apollographql.apollo3.api.Query;
public final class AvailableRoomsData implements Query.Data {
    public final ArrayList availableRooms;

    public AvailableRoomsData(ArrayList availableRooms) {
        this.availableRooms = availableRooms;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AvailableRoomsData)) return false;
        AvailableRoomsData availableRoomsData = (AvailableRoomsData) other;
        return this.availableRooms.equals(availableRoomsData.availableRooms);
    }

    public int hashCode() {
        return this.availableRooms.hashCode();
    }

    public String toString() {
        // The builder starts from the label Data(availableRooms=, not from the class name, so the
        // logged text does not name this class.
        return CollectionFormatter.appendValueAndClose(new StringBuilder("Data(availableRooms="), this.availableRooms, ")");
    }
}
