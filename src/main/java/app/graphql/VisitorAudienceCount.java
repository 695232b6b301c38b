/*
 * Immutable record of three int visitor counts: checked in, signed out and with reservation.
 * equals compares them in that order and stops at the first difference, hashCode folds them in the
 * same order, and toString prints each as name=value, so all three methods use the same fields.
 */
package app.graphql;

import app.text.StringUtils;

public final class VisitorAudienceCount {
    public final int allVisitorsCheckedIn;
    public final int allVisitorsSignedOut;
    public final int allVisitorsWithReservation;

    public VisitorAudienceCount(int allVisitorsCheckedIn, int allVisitorsSignedOut, int allVisitorsWithReservation) {
        this.allVisitorsCheckedIn = allVisitorsCheckedIn;
        this.allVisitorsSignedOut = allVisitorsSignedOut;
        this.allVisitorsWithReservation = allVisitorsWithReservation;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VisitorAudienceCount)) {
            return false;
        }
        VisitorAudienceCount visitorAudienceCount = (VisitorAudienceCount) obj;
        // Each count is a primitive compared with !=, so no null case arises here.
        if (this.allVisitorsCheckedIn != visitorAudienceCount.allVisitorsCheckedIn) {
            return false;
        }
        if (this.allVisitorsSignedOut != visitorAudienceCount.allVisitorsSignedOut) {
            return false;
        }
        if (this.allVisitorsWithReservation != visitorAudienceCount.allVisitorsWithReservation) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so counts 1, 2, 3 give (1*31+2)*31+3 = 1026;
        // large counts wrap around the int range silently.
        return (Integer.hashCode(this.allVisitorsCheckedIn) * 31 + Integer.hashCode(this.allVisitorsSignedOut)) * 31 + Integer.hashCode(this.allVisitorsWithReservation);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("VisitorAudienceCount(allVisitorsCheckedIn=");
        sb.append(this.allVisitorsCheckedIn);
        sb.append(", allVisitorsSignedOut=");
        sb.append(this.allVisitorsSignedOut);
        sb.append(", allVisitorsWithReservation=");
        // The last count and the closing parenthesis go through StringUtils.appendInt, whose
        // returned string is the result.
        return StringUtils.appendInt(sb, ")", this.allVisitorsWithReservation);
    }
}
