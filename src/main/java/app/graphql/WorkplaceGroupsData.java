/*
 * Apollo query result wrapping a workplaceGroups list as a value. Equality and hash come from the
 * list, and toString shows it as Data(workplaceGroups=...).
 */
package app.graphql;

import java.util.ArrayList;

import app.format.CollectionFormatter;
import com.apollographql.apollo3.api.Query;

public final class WorkplaceGroupsData implements Query.Data {

    /**
     * Stored without a copy and untyped, so callers must cast elements themselves.
     */
    public final ArrayList workplaceGroups;

    public WorkplaceGroupsData(ArrayList arrayList) {
        this.workplaceGroups = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkplaceGroupsData)) {
            return false;
        }
        WorkplaceGroupsData other = (WorkplaceGroupsData) obj;
        return this.workplaceGroups.equals(other.workplaceGroups);
    }

    @Override
    public final int hashCode() {
        // Equal lists give equal hashes, which keeps hashCode consistent with equals.
        return this.workplaceGroups.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Data(workplaceGroups=");
        ArrayList arrayList = this.workplaceGroups;
        return CollectionFormatter.format(builder, arrayList, ")");
    }
}
