/*
 * Single shared AttendanceIntent instance; the class declares no fields of its own.
 */
package app.attendance;

public final class AmenityFragment extends AttendanceIntent {
    public static final AmenityFragment INSTANCE = new AmenityFragment();
}
