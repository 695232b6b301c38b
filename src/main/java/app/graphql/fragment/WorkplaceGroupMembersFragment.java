/*
 * Apollo Fragment.Data value pairing a collection list with a Pagination object. Equality, hash
 * and text are built from those two, with the list first.
 */
package app.graphql.fragment;


import java.util.ArrayList;
import com.apollographql.apollo3.api.Fragment;

public final class WorkplaceGroupMembersFragment implements Fragment.Data {
    public final ArrayList collection;
    public final Pagination pagination;

    public WorkplaceGroupMembersFragment(ArrayList collection, Pagination pagination) {
        this.collection = collection;
        this.pagination = pagination;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkplaceGroupMembersFragment)) {
            return false;
        }
        WorkplaceGroupMembersFragment other = (WorkplaceGroupMembersFragment) obj;
        if (!this.collection.equals(other.collection)) {
            return false;
        }
        return this.pagination.equals(other.pagination);
    }

    @Override
    public final int hashCode() {
        // Hash is collection.hashCode()*31 + pagination.hashCode(), so both fields must be
        // non-null, as they must be in equals.
        return this.pagination.hashCode() + (this.collection.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // String concatenation prints "null" for a null field, so this text never fails on null,
        // unlike equals and hashCode.
        return "WorkplaceGroupMembersFragment(collection=" + this.collection + ", pagination=" + this.pagination + ")";
    }
}
