/*
 * Immutable wrapper around one RoomStatusEnum value, compared by reference, hashed from that value
 * and printed under the label Status.
 */
package app.graphql.fragment;

import app.schema.RoomStatusEnum;

public final class Status2 {
    public final RoomStatusEnum status;

    public Status2(RoomStatusEnum status) {
        this.status = status;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Status2)) {
            return false;
        }
        return this.status == ((Status2) obj).status;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this dereferences status, so a null status throws NullPointerException
        // here.
        return this.status.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Status(status=");
        builder.append(this.status);
        builder.append(")");
        return builder.toString();
    }
}
