/*
 * Immutable value that groups three visitor lists with two integer limits. equals, hashCode and
 * toString all cover the same five fields in the same order, so equal objects always hash alike.
 */
package app.models.parcelable;

import java.util.List;

import app.text.StringUtils;


public final class VisitorsResponseWrapper {
    /**
     * Declared as Object although the constructor always stores a List here; its equality still
     * delegates to that list's equals.
     */
    public final Object expectedVisitors;
    public final int entriesLimit;
    public final int invitesLimit;
    public final List signedInVisitors;
    public final List signedOutVisitors;

    public VisitorsResponseWrapper(List expectedVisitors, List signedInVisitors, List signedOutVisitors, int entriesLimit, int invitesLimit) {
        this.expectedVisitors = expectedVisitors;
        this.signedInVisitors = signedInVisitors;
        this.signedOutVisitors = signedOutVisitors;
        this.entriesLimit = entriesLimit;
        this.invitesLimit = invitesLimit;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VisitorsResponseWrapper)) {
            return false;
        }
        VisitorsResponseWrapper visitorsResponseWrapper = (VisitorsResponseWrapper) obj;
        // The lists are compared with equals, so two wrappers match when their lists hold equal
        // elements in the same order, even if they are different list objects; a null list field
        // would throw NullPointerException here.
        if (!this.expectedVisitors.equals(visitorsResponseWrapper.expectedVisitors) || !this.signedInVisitors.equals(visitorsResponseWrapper.signedInVisitors) || !this.signedOutVisitors.equals(visitorsResponseWrapper.signedOutVisitors) || this.entriesLimit != visitorsResponseWrapper.entriesLimit || this.invitesLimit != visitorsResponseWrapper.invitesLimit) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The formula is
        // ((((expected*31+signedIn)*31+signedOut)*31+entriesLimit)*31)+invitesLimit. Example: with
        // three empty lists (each hashing to 1), entriesLimit 2 and invitesLimit 3, the steps are
        // 32, then 993, then 30785, then 954335, and the result is 954338.
        return Integer.hashCode(this.invitesLimit) + ((((this.expectedVisitors.hashCode() * 31 + this.signedInVisitors.hashCode()) * 31 + this.signedOutVisitors.hashCode()) * 31 + Integer.hashCode(this.entriesLimit)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("VisitorsResponseWrapper(expectedVisitors=");
        stringBuilder.append(this.expectedVisitors);
        stringBuilder.append(", signedInVisitors=");
        stringBuilder.append(this.signedInVisitors);
        stringBuilder.append(", signedOutVisitors=");
        stringBuilder.append(this.signedOutVisitors);
        stringBuilder.append(", entriesLimit=");
        stringBuilder.append(this.entriesLimit);
        stringBuilder.append(", invitesLimit=");
        // The last field and the closing parenthesis are added through StringUtils.appendInt,
        // which returns the finished text.
        return StringUtils.appendInt(stringBuilder, ")", this.invitesLimit);
    }
}
