/*
 * Immutable record of five int counts. equals checks them one by one in declaration order and
 * returns false at the first difference, hashCode folds them in that same order, and toString
 * lists each one as name=value, so the three methods always agree on which fields matter.
 */
package app.graphql;

import app.text.StringUtils;

public final class EmployeeAudienceCount {
    public final int allEmployeesAtDefaultLocation;
    public final int allEmployeesAtLocation;
    public final int allEmployeesCheckedIn;
    public final int allEmployeesWithReservation;
    public final int self;

    /**
     * Arguments map to fields by position and all share type int, so swapping two at a call site
     * still compiles but stores the counts under the wrong names.
     */
    public EmployeeAudienceCount(int allEmployeesAtDefaultLocation, int allEmployeesAtLocation, int allEmployeesCheckedIn, int allEmployeesWithReservation, int self) {
        this.allEmployeesAtDefaultLocation = allEmployeesAtDefaultLocation;
        this.allEmployeesAtLocation = allEmployeesAtLocation;
        this.allEmployeesCheckedIn = allEmployeesCheckedIn;
        this.allEmployeesWithReservation = allEmployeesWithReservation;
        this.self = self;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmployeeAudienceCount)) {
            return false;
        }
        EmployeeAudienceCount employeeAudienceCount = (EmployeeAudienceCount) obj;
        if (this.allEmployeesAtDefaultLocation != employeeAudienceCount.allEmployeesAtDefaultLocation) {
            return false;
        }
        if (this.allEmployeesAtLocation != employeeAudienceCount.allEmployeesAtLocation) {
            return false;
        }
        if (this.allEmployeesCheckedIn != employeeAudienceCount.allEmployeesCheckedIn) {
            return false;
        }
        if (this.allEmployeesWithReservation != employeeAudienceCount.allEmployeesWithReservation) {
            return false;
        }
        if (this.self != employeeAudienceCount.self) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Each step multiplies the running hash by 31 and adds the next field: for 1,2,3,4,5 it
        // goes 33, 1026, 31810, 986110, then 986115; large counts wrap around the int range
        // without error.
        return ((((Integer.hashCode(this.allEmployeesAtDefaultLocation) * 31 + Integer.hashCode(this.allEmployeesAtLocation)) * 31 + Integer.hashCode(this.allEmployeesCheckedIn)) * 31 + Integer.hashCode(this.allEmployeesWithReservation)) * 31) + Integer.hashCode(this.self);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("EmployeeAudienceCount(allEmployeesAtDefaultLocation=");
        sb.append(this.allEmployeesAtDefaultLocation);
        sb.append(", allEmployeesAtLocation=");
        sb.append(this.allEmployeesAtLocation);
        sb.append(", allEmployeesCheckedIn=");
        sb.append(this.allEmployeesCheckedIn);
        sb.append(", allEmployeesWithReservation=");
        sb.append(this.allEmployeesWithReservation);
        sb.append(", self=");
        // The last count and the closing parenthesis go through StringUtils.appendInt, whose
        // returned string is the result.
        return StringUtils.appendInt(sb, ")", this.self);
    }
}
