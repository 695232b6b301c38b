/*
 * Reads the employee-detail screen's navigation arguments out of a Bundle and holds them as an
 * immutable value with field-based equality. fromBundle sets the class loader first, then reads
 * each key in turn. It applies a default only for mode and throws IllegalArgumentException for any
 * other missing key. equals, hashCode and toString cover all five fields, so two instances built
 * from the same bundle contents compare equal.
 */
package employeedetail

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailMode
import com.mireno.data.legacy.models.Desk
import com.mireno.data.legacy.models.Employee

import java.io.Serializable

class EmployeeDetailFragmentArgs(
    @JvmField val employee: Employee,
    @JvmField val employeeDesk: Desk?,
    @JvmField val reservationDate: Long,
    @JvmField val displayDesk: Boolean,
    @JvmField val mode: EmployeeDetailMode,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmployeeDetailFragmentArgs {
            // This is set before any get so that Parcelable or Serializable model classes in the
            // bundle are resolved with this class's loader.
            bundle.setClassLoader(EmployeeDetailFragmentArgs::class.java.classLoader)

            // mode is the only optional key, and an absent key means DIRECTORY. A key that is
            // present but holds null throws, because the field is non-null.
            val mode: EmployeeDetailMode = when {
                bundle.containsKey("mode") -> {
                    when {
                        // The same type test runs on every call; if EmployeeDetailMode implemented
                        // neither interface, reading the key would throw
                        // UnsupportedOperationException.
                        Parcelable::class.java.isAssignableFrom(EmployeeDetailMode::class.java) ||
                                Serializable::class.java.isAssignableFrom(EmployeeDetailMode::class.java) -> {
                            (bundle.get("mode") as EmployeeDetailMode?)
                                ?: throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                        }

                        else -> throw UnsupportedOperationException(
                            EmployeeDetailMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                        )
                    }
                }

                else -> EmployeeDetailMode.DIRECTORY
            }

            // employee has no default, so a missing key and a null value both throw
            // IllegalArgumentException, each with its own message.
            val employee: Employee = when {
                bundle.containsKey("employee") -> {
                    when {
                        Parcelable::class.java.isAssignableFrom(Employee::class.java) ||
                                Serializable::class.java.isAssignableFrom(Employee::class.java) -> {
                            (bundle.get("employee") as Employee?)
                                ?: throw IllegalArgumentException("Argument \"employee\" is marked as non-null but was passed a null value.")
                        }

                        else -> throw UnsupportedOperationException(
                            Employee::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                        )
                    }
                }

                else -> throw IllegalArgumentException("Required argument \"employee\" is missing and does not have an android:defaultValue")
            }

            // employeeDesk may be null, but the key itself must be present. A bundle mapping
            // employeeDesk to null yields a null desk, while one without the key throws.
            val employeeDesk: Desk? = when {
                bundle.containsKey("employeeDesk") -> {
                    when {
                        Parcelable::class.java.isAssignableFrom(Desk::class.java) ||
                                Serializable::class.java.isAssignableFrom(Desk::class.java) -> {
                            bundle.get("employeeDesk") as Desk?
                        }

                        else -> throw UnsupportedOperationException(
                            Desk::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                        )
                    }
                }

                else -> throw IllegalArgumentException("Required argument \"employeeDesk\" is missing and does not have an android:defaultValue")
            }

            // reservationDate and displayDesk are primitives read only after containsKey, so a
            // missing key throws instead of silently yielding 0 or false.
            val reservationDate: Long = when {
                bundle.containsKey("reservationDate")
                -> bundle.getLong("reservationDate")

                else -> throw IllegalArgumentException("Required argument \"reservationDate\" is missing and does not have an android:defaultValue")
            }

            val displayDesk: Boolean = bundle.let {
                when {
                    it.containsKey("displayDesk") -> it.getBoolean("displayDesk")
                    else -> throw IllegalArgumentException("Required argument \"displayDesk\" is missing and does not have an android:defaultValue")
                }

            }
            // The constructor order differs from the read order: mode is read first but passed
            // last.
            return EmployeeDetailFragmentArgs(employee, employeeDesk, reservationDate, displayDesk, mode)
        }
    }

    /**
     * Fields are compared in declaration order after the identity and type checks, and two null
     * desks count as equal.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is EmployeeDetailFragmentArgs -> false

        employee != other.employee -> false

        employeeDesk != other.employeeDesk -> false

        reservationDate != other.reservationDate -> false

        displayDesk != other.displayDesk -> false

        mode != other.mode -> false

        else -> true
    }

    /**
     * Fields are folded with multiplier 31, and a null desk contributes 0. For example, with
     * employee hash 1, no desk, reservationDate 0 and displayDesk false (1237): (31·1+0)·31 = 961,
     * then (961+0)·31+1237 = 31028, and the result is 31028·31 plus the mode hash.
     */
    override fun hashCode(): Int {
        val resultHashCode = (31 * employee.hashCode() +
                (employeeDesk?.hashCode() ?: 0)) * 31
        return ((resultHashCode + reservationDate.hashCode()) * 31 + displayDesk.hashCode()) * 31 + mode.hashCode()
    }

    override fun toString(): String {
        return "EmployeeDetailFragmentArgs(employee=$employee, employeeDesk=$employeeDesk, reservationDate=$reservationDate, displayDesk=$displayDesk, mode=$mode)"
    }
}
