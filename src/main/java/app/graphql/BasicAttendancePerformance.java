/*
 * Immutable value for one average weekly attendance figure.
 */
package app.graphql;

public final class BasicAttendancePerformance {
    public final double averageWeeklyAttendance;

    public BasicAttendancePerformance(double averageWeeklyAttendance) {
        this.averageWeeklyAttendance = averageWeeklyAttendance;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BasicAttendancePerformance)) return false;
        BasicAttendancePerformance that = (BasicAttendancePerformance) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        // Double.hashCode follows the same rule, so equal values hash alike.
        return Double.compare(this.averageWeeklyAttendance, that.averageWeeklyAttendance) == 0;
    }

    public int hashCode() {
        return Double.hashCode(this.averageWeeklyAttendance);
    }

    public String toString() {
        return "BasicAttendancePerformance(averageWeeklyAttendance=" + this.averageWeeklyAttendance + ")";
    }
}
