/*
 * Apollo Fragment.Data value holding an id string, an Access value and a list of floors. Equality
 * checks the id, then the Access by reference, then the floors list, and the hash combines the
 * same three in that order.
 */
package app.graphql.fragment;


import app.schema.Access;

import app.format.CollectionFormatter;
import java.util.ArrayList;
import com.apollographql.apollo3.api.Fragment;

public final class AreaMapFragment implements Fragment.Data {
    public final Access areaId;
    public final ArrayList floors;
    public final String id;

    public AreaMapFragment(String id, Access areaId, ArrayList floors) {
        this.id = id;
        this.areaId = areaId;
        this.floors = floors;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AreaMapFragment)) {
            return false;
        }
        AreaMapFragment other = (AreaMapFragment) obj;
        if (!this.id.equals(other.id)) {
            return false;
        }
        if (this.areaId != other.areaId) {
            return false;
        }
        return this.floors.equals(other.floors);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.id.hashCode() * 31;
        Access access = this.areaId;
        // Computes (id.hashCode()*31 + accessHash)*31 + floors.hashCode(), where a null Access
        // counts as 0; e.g. hashes 1, 2 and 3 give (31+2)*31+3 = 1026.
        return this.floors.hashCode() + ((hashCode + (access == null ? 0 : access.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AreaMapFragment(id=");
        builder.append(this.id);
        builder.append(", type=");
        builder.append(this.areaId);
        builder.append(", floors=");
        // The floors list and the closing ")" go through CollectionFormatter.appendList, whose
        // return value is the result.
        return CollectionFormatter.appendList(builder, this.floors, ")");
    }
}
