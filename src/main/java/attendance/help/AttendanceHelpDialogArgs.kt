/*
 * Rebuilds the help dialog's navigation arguments from a Bundle. fromBundle requires both date
 * keys and throws IllegalArgumentException when either one is absent or null. It falls back to
 * zero for the two numeric keys when they are missing. The result is an immutable data class that
 * serves as the dialog's NavArgs.
 */
package attendance.help

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import java.util.Date

@Suppress("unused")
data class AttendanceHelpDialogArgs constructor(
    val startDate: Date,
    val endDate: Date,
    val checkInCount: Int,
    val averageAttendance: Float
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AttendanceHelpDialogArgs {
            // Points the bundle at the loader that loaded this class before any value is read, so
            // serialized objects such as Date are resolved with that loader.
            bundle.classLoader = AttendanceHelpDialogArgs::class.java.classLoader
            // A key that is present but holds null passes this check and is rejected by the null
            // cast below instead.
            if (!bundle.containsKey("startDate")) {
                throw IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue")
            }
            var typedValue: Date
            // java.util.Date implements Serializable, so this test passes and the else branch is
            // not taken.
            if (Parcelable::class.java.isAssignableFrom(Date::class.java) || Serializable::class.java.isAssignableFrom(
                    Date::class.java
                )
            ) {
                typedValue = bundle.get("startDate") as Date?
                    ?: throw IllegalArgumentException("Argument \"startDate\" is marked as non-null but was passed a null value.")
            } else {
                throw UnsupportedOperationException("${Date::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            var anotherValue: Date
            if (!bundle.containsKey("endDate")) {
                throw IllegalArgumentException("Required argument \"endDate\" is missing and does not have an android:defaultValue")
            } else {
                if (Parcelable::class.java.isAssignableFrom(Date::class.java) || Serializable::class.java.isAssignableFrom(
                        Date::class.java
                    )
                ) {
                    anotherValue = bundle.get("endDate") as Date?
                        ?: throw IllegalArgumentException("Argument \"endDate\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException("${Date::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // Missing counts default to zero; for example, a bundle holding only the two dates
            // yields (startDate, endDate, 0, 0.0f).
            val intValue: Int = if (bundle.containsKey("checkInCount")) {
                bundle.getInt("checkInCount")
            } else {
                0
            }
            val floatValue: Float =
                if (bundle.containsKey("averageAttendance")) {
                    bundle.getFloat("averageAttendance")
                } else {
                    0.0f
                }
            return AttendanceHelpDialogArgs(
                typedValue,
                anotherValue,
                intValue,
                floatValue
            )
        }
    }
}
