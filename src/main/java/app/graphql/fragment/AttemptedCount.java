/*
 * Immutable pair of employee and visitor counts, equal only when both counts match and hashed from
 * both.
 */
package app.graphql.fragment;

import app.text.StringUtils;
public final class AttemptedCount {
    public final int employeesCount;
    public final int visitorsCount;

    public AttemptedCount(int employeesCount, int visitorsCount) {
        this.employeesCount = employeesCount;
        this.visitorsCount = visitorsCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AttemptedCount)) {
            return false;
        }
        AttemptedCount other = (AttemptedCount) obj;
        if (this.employeesCount != other.employeesCount) {
            return false;
        }
        return this.visitorsCount == other.visitorsCount;
    }

    @Override
    public final int hashCode() {
        // Hash is employeesCount*31 + visitorsCount, so (2, 3) gives 65 while (3, 2) gives 95, and
        // swapped counts do not collide here.
        return Integer.hashCode(this.visitorsCount) + (Integer.hashCode(this.employeesCount) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AttemptedCount(employeesCount=");
        builder.append(this.employeesCount);
        builder.append(", visitorsCount=");
        // StringUtils.appendInt takes the closing ")" before the int value, and its return value
        // is the finished string.
        return StringUtils.appendInt(builder, ")", this.visitorsCount);
    }
}
