/*
 * Immutable pair of employee and visitor counts, equal only when both match. It is laid out like
 * AttemptedCount but is a separate type, so the instanceof check keeps the two from ever comparing
 * equal.
 */
package app.graphql.fragment;

import app.text.StringUtils;
public final class SentCount {
    public final int employeesCount;
    public final int visitorsCount;

    public SentCount(int employeesCount, int visitorsCount) {
        this.employeesCount = employeesCount;
        this.visitorsCount = visitorsCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SentCount)) {
            return false;
        }
        SentCount other = (SentCount) obj;
        if (this.employeesCount != other.employeesCount) {
            return false;
        }
        return this.visitorsCount == other.visitorsCount;
    }

    @Override
    public final int hashCode() {
        // Hash is employeesCount*31 + visitorsCount; e.g. (0, 7) gives 7 and (1, 0) gives 31.
        return Integer.hashCode(this.visitorsCount) + (Integer.hashCode(this.employeesCount) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SentCount(employeesCount=");
        builder.append(this.employeesCount);
        builder.append(", visitorsCount=");
        // appendInt takes the closing ")" before the count and returns the finished string.
        return StringUtils.appendInt(builder, ")", this.visitorsCount);
    }
}
