/*
 * An AttendanceIntent carrying one visibility flag that alone decides equality, hash and text
 * form, so instances with the same flag are interchangeable.
 */
package app.attendance;

public final class ShowEmployeeAttendanceBanner extends AttendanceIntent {
    public final boolean isBannerVisible;

    public ShowEmployeeAttendanceBanner(boolean isBannerVisible) {
        this.isBannerVisible = isBannerVisible;
    }

    @Override
    public final String toString() {
        return "ShowEmployeeAttendanceBanner(isBannerVisible=" + this.isBannerVisible + ')';
    }

    @Override
    public final int hashCode() {
        // Gives 1231 for true and 1237 for false, which matches the flag-only equals.
        return Boolean.hashCode(this.isBannerVisible);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ShowEmployeeAttendanceBanner) && this.isBannerVisible == ((ShowEmployeeAttendanceBanner) obj).isBannerVisible;
        }
        return true;
    }
}
