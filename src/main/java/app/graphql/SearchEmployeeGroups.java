/*
 * Holds a groups list with three int counters, limit, total and page. All four fields take part in
 * equals, hashCode and the text form.
 */
package app.graphql;

import java.util.ArrayList;

import app.text.StringUtils;

public final class SearchEmployeeGroups {

    public final ArrayList groups;
    public final int limit;
    public final int total;
    public final int page;

    public SearchEmployeeGroups(ArrayList groups, int limit, int total, int page) {
        this.groups = groups;
        this.limit = limit;
        this.total = total;
        this.page = page;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchEmployeeGroups)) return false;
        SearchEmployeeGroups searchemployeegroups = (SearchEmployeeGroups) o;
        // The list is compared first. The int fields are then checked one by one, and any mismatch
        // returns false at once.
        if (!this.groups.equals(searchemployeegroups.groups)) return false;
        if (this.limit != searchemployeegroups.limit) return false;
        if (this.total != searchemployeegroups.total) return false;
        if (this.page != searchemployeegroups.page) return false;
        return true;
    }

    @Override public final int hashCode() {
        // Each step multiplies by 31 before the next field is added, and int overflow wraps. An
        // empty list (hash 1), limit 10, total 0 and page 1 give 31, 1271, 39401 and finally
        // 39402.
        int result = this.groups.hashCode() * 31;
        result = (Integer.hashCode(this.limit) + result) * 31;
        result = (Integer.hashCode(this.total) + result) * 31;
        return Integer.hashCode(this.page) + result;
    }

    @Override public final String toString() {
        return StringUtils.appendNumber(
                new StringBuilder("SearchEmployeeGroups(groups=").append(groups).append(", limit=").append(limit).append(", total=").append(total).append(", page="), ")", page);
    }
}
