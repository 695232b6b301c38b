/*
 * Rebuilds the employee-selected dialog's arguments from a navigation Bundle, checking each key in
 * turn. mode, employee, activeReservationId and reservationDate must be present, or fromBundle
 * throws IllegalArgumentException. scheduleDate is optional and becomes null when absent. mode and
 * employee must also be non-null, while activeReservationId may hold null.
 */
package com.mireno.app.ui.screens.home.dialogs.employee

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.data.legacy.models.Employee
import java.io.Serializable

public data class EmployeeSelectedDialogArgs(
    public val mode: EmployeeSelectedDialog.Mode,
    public val employee: Employee,
    public val activeReservationId: String?,
    public val reservationDate: Long,
    public val scheduleDate: ScheduleDate?,
) : NavArgs {

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): EmployeeSelectedDialogArgs {
            // The class loader is set before any read so that Parcelable or Serializable values of
            // app classes can be unmarshalled.
            bundle.setClassLoader(EmployeeSelectedDialogArgs::class.java.classLoader)
            val __mode : EmployeeSelectedDialog.Mode?
            if (bundle.containsKey("mode")) {
                // This runtime check passes only if the type is Parcelable or Serializable;
                // otherwise bundle.get is never tried and UnsupportedOperationException is thrown.
                if (Parcelable::class.java.isAssignableFrom(EmployeeSelectedDialog.Mode::class.java) ||
                    Serializable::class.java.isAssignableFrom(EmployeeSelectedDialog.Mode::class.java)) {
                    __mode = bundle.get("mode") as EmployeeSelectedDialog.Mode?
                } else {
                    throw UnsupportedOperationException(EmployeeSelectedDialog.Mode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null is rejected here, separately from a missing
            // key.
            if (__mode == null) {
                throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
            }
            val __employee : Employee?
            if (bundle.containsKey("employee")) {
                if (Parcelable::class.java.isAssignableFrom(Employee::class.java) ||
                    Serializable::class.java.isAssignableFrom(Employee::class.java)) {
                    __employee = bundle.get("employee") as Employee?
                } else {
                    throw UnsupportedOperationException(Employee::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"employee\" is missing and does not have an android:defaultValue")
            }
            if (__employee == null) {
                throw IllegalArgumentException("Argument \"employee\" is marked as non-null but was passed a null value.")
            }
            // The key is required, but its value may be null: getString returns null for a null
            // entry, and no null check follows.
            val __activeReservationId : String?
            if (bundle.containsKey("activeReservationId")) {
                __activeReservationId = bundle.getString("activeReservationId")
            } else {
                throw IllegalArgumentException("Required argument \"activeReservationId\" is missing and does not have an android:defaultValue")
            }
            val __scheduleDate : ScheduleDate?
            if (bundle.containsKey("scheduleDate")) {
                if (Parcelable::class.java.isAssignableFrom(ScheduleDate::class.java) ||
                    Serializable::class.java.isAssignableFrom(ScheduleDate::class.java)) {
                    __scheduleDate = bundle.get("scheduleDate") as ScheduleDate?
                } else {
                    throw UnsupportedOperationException(ScheduleDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing scheduleDate is not an error, unlike the other arguments.
                __scheduleDate = null
            }
            val __reservationDate : Long
            if (bundle.containsKey("reservationDate")) {
                // Bundle.getLong returns 0 if the stored value is not a Long, so a wrongly typed
                // entry gives 0 rather than an exception.
                __reservationDate = bundle.getLong("reservationDate")
            } else {
                throw IllegalArgumentException("Required argument \"reservationDate\" is missing and does not have an android:defaultValue")
            }
            // The arguments follow the constructor's order (reservationDate before scheduleDate),
            // not the order in which the keys were read.
            return EmployeeSelectedDialogArgs(
                __mode,
                __employee,
                __activeReservationId,
                __reservationDate,
                __scheduleDate,
            )
        }
    }
}
