/*
 * Apollo Fragment.Data value for a visit: id and state strings, date, createdAt and updatedAt
 * Dates, an Invitee, a typed list of Inviter objects and a Location3. Equality compares the fields
 * in constructor order, not declaration order, and returns false at the first mismatch. Hashing
 * uses Objects.hash in that same order, and toString prints the fields in that order too.
 */
package app.graphql.fragment;


import java.util.Objects;


import java.util.ArrayList;
import java.util.Date;
import com.apollographql.apollo3.api.Fragment;

public final class WorkplaceVisitFragment implements Fragment.Data {
    public final Date createdAt;
    public final Date date;
    public final Invitee invitee;
    public final ArrayList<Inviter> inviters;
    public final Location3 location;
    public final String state;
    public final Date updatedAt;
    public final String visitId;

    /**
     * Parameter order differs from field order: visitId comes first, then date, invitee, inviters,
     * state, createdAt, updatedAt and location last.
     */
    public WorkplaceVisitFragment(String visitId, Date date, Invitee invitee, ArrayList<Inviter> inviters, String state, Date createdAt, Date updatedAt, Location3 location) {
        this.visitId = visitId;
        this.date = date;
        this.invitee = invitee;
        this.inviters = inviters;
        this.state = state;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.location = location;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkplaceVisitFragment)) {
            return false;
        }
        WorkplaceVisitFragment other = (WorkplaceVisitFragment) obj;
        // Each field of this object is dereferenced, so any null here throws NullPointerException;
        // a null field in the other object only yields false.
        if (!this.visitId.equals(other.visitId)) {
            return false;
        }
        if (!this.date.equals(other.date)) {
            return false;
        }
        if (!this.invitee.equals(other.invitee)) {
            return false;
        }
        if (!this.inviters.equals(other.inviters)) {
            return false;
        }
        if (!this.state.equals(other.state)) {
            return false;
        }
        if (!this.createdAt.equals(other.createdAt)) {
            return false;
        }
        if (!this.updatedAt.equals(other.updatedAt)) {
            return false;
        }
        return this.location.equals(other.location);
    }

    @Override
    public final int hashCode() {
        // Objects.hash folds the fields as h = 31*h + elementHash starting from 1, treating null
        // elements as 0. Unlike equals, it therefore accepts null fields.
        return Objects.hash(this.visitId, this.date, this.invitee, this.inviters, this.state, this.createdAt, this.updatedAt, this.location);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("WorkplaceVisitFragment(id=");
        // The visitId field is printed under the label id.
        builder.append(this.visitId);
        builder.append(", date=");
        builder.append(this.date);
        builder.append(", invitee=");
        builder.append(this.invitee);
        builder.append(", inviters=");
        builder.append(this.inviters);
        builder.append(", state=");
        builder.append(this.state);
        builder.append(", createdAt=");
        builder.append(this.createdAt);
        builder.append(", updatedAt=");
        builder.append(this.updatedAt);
        builder.append(", location=");
        builder.append(this.location);
        builder.append(")");
        return builder.toString();
    }
}
