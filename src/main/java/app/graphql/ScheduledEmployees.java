/*
 * Value object holding a Pagination, a list of scheduled employees and an int count of hidden
 * ones. equals, hashCode and toString all use the fields in that order, so two instances match
 * only when all three agree.
 */
package app.graphql;

import app.analytics.AnalyticsEvents;
import app.text.StringUtils;
import java.util.ArrayList;

public final class ScheduledEmployees {
    public final Pagination pagination;
    public final ArrayList scheduledEmployees;
    public final int hiddenScheduledEmployeesCount;

    public ScheduledEmployees(Pagination pagination, ArrayList scheduledEmployees, int hiddenScheduledEmployeesCount) {
        this.pagination = pagination;
        this.scheduledEmployees = scheduledEmployees;
        this.hiddenScheduledEmployeesCount = hiddenScheduledEmployeesCount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduledEmployees)) {
            return false;
        }
        ScheduledEmployees scheduledEmployees = (ScheduledEmployees) obj;
        // pagination and the list are dereferenced on this side and must not be null; the int
        // count is compared with ==.
        if (this.pagination.equals(scheduledEmployees.pagination) && this.scheduledEmployees.equals(scheduledEmployees.scheduledEmployees) && this.hiddenScheduledEmployeesCount == scheduledEmployees.hiddenScheduledEmployeesCount) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Computes (pagination*31 + list)*31 + hidden: with a pagination hashing to 2, an empty
        // list (hash 1) and 3 hidden, it gives 63*31+3 = 1956.
        return Integer.hashCode(this.hiddenScheduledEmployeesCount) + (this.pagination.hashCode() * 31 + this.scheduledEmployees.hashCode()) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ScheduledEmployees(pagination=");
        sb.append(this.pagination);
        sb.append(", scheduledEmployees=");
        sb.append(this.scheduledEmployees);
        sb.append(", hiddenScheduledEmployeesCount=");
        // StringBuilder.append prints the pagination and list through their toString; the count
        // and closing parenthesis go through StringUtils.appendInt, whose string is returned.
        return StringUtils.appendInt(sb, ")", this.hiddenScheduledEmployeesCount);
    }
}
