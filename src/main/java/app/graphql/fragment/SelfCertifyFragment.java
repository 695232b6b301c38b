/*
 * Apollo Fragment.Data value holding a boolean flag, the email, full name and location id strings,
 * an expected arrival Date and a list of user data. Equality walks the fields in declaration order
 * and stops at the first difference. The hash folds the same fields with factor 31, and toString
 * lists them all, ending with the list through CollectionFormatter.
 */
package app.graphql.fragment;



import java.util.Objects;

import app.format.CollectionFormatter;
import java.util.ArrayList;
import java.util.Date;
import com.apollographql.apollo3.api.Fragment;

public final class SelfCertifyFragment implements Fragment.Data {
    public final boolean capacityReached;
    public final String email;
    public final Date expectedArrivalTime;
    public final String fullName;
    public final String locationId;
    public final ArrayList userData;

    public SelfCertifyFragment(boolean capacityReached, String email, Date expectedArrivalTime, String fullName, String locationId, ArrayList userData) {
        this.capacityReached = capacityReached;
        this.email = email;
        this.expectedArrivalTime = expectedArrivalTime;
        this.fullName = fullName;
        this.locationId = locationId;
        this.userData = userData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelfCertifyFragment)) {
            return false;
        }
        SelfCertifyFragment other = (SelfCertifyFragment) obj;
        if (this.capacityReached != other.capacityReached) {
            return false;
        }
        // email, expectedArrivalTime, fullName and locationId are dereferenced on this object. A
        // null in one of these fields here throws NullPointerException, while a null in the other
        // object's field just makes the result false.
        if (!this.email.equals(other.email)) {
            return false;
        }
        if (!this.expectedArrivalTime.equals(other.expectedArrivalTime)) {
            return false;
        }
        if (!this.fullName.equals(other.fullName)) {
            return false;
        }
        if (!this.locationId.equals(other.locationId)) {
            return false;
        }
        return this.userData.equals(other.userData);
    }

    @Override
    public final int hashCode() {
        // Folds the flag, email, expectedArrivalTime, fullName and locationId as h = h*31 +
        // fieldHash. Null fields count as 0 through Objects.hashCode, and the flag starts at 1231
        // for true or 1237 for false. The result is then multiplied by 31 and userData.hashCode()
        // is added, which throws if userData is null.
        return this.userData.hashCode() + ((((Boolean.hashCode(this.capacityReached) * 31 + Objects.hashCode(this.email)) * 31 + Objects.hashCode(this.expectedArrivalTime)) * 31 + Objects.hashCode(this.fullName)) * 31 + Objects.hashCode(this.locationId)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SelfCertifyFragment(capacityReached=");
        builder.append(this.capacityReached);
        builder.append(", email=");
        builder.append(this.email);
        builder.append(", expectedArrivalTime=");
        builder.append(this.expectedArrivalTime);
        builder.append(", fullName=");
        builder.append(this.fullName);
        builder.append(", locationId=");
        builder.append(this.locationId);
        builder.append(", userData=");
        // The list and the closing ")" go through CollectionFormatter.appendList, whose return
        // value is the result string.
        return CollectionFormatter.appendList(builder, this.userData, ")");
    }
}
