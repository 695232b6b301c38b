/*
 * Describes navigation from the employee-selected dialog to the employee detail screen. actionId
 * names the navigation action, and arguments packs employee, desk, date, display flag and mode
 * into a fresh Bundle. The companion builder maps the dialog's own parameter names onto the
 * constructor fields, and equality and hashing cover all five fields.
 */
package app.employee.directory

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mireno.app.R
import com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailMode
import com.mireno.data.legacy.models.Desk
import com.mireno.data.legacy.models.Employee
import java.io.Serializable

class EmployeeDetailDirections(
    val employee: Employee,
    val employeeDesk: Desk?,
    val reservationDate: Long,
    val displayDesk: Boolean,
    val mode: EmployeeDetailMode,
) : NavDirections {

    override val actionId: Int get() = R.id.action_employee_selected_dialog_to_employee_detail_fragment

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle get() {
        val result = Bundle()
        // Unlike employee and desk, a mode type that is neither Parcelable nor Serializable is
        // left out of the bundle instead of raising UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(EmployeeDetailMode::class.java)) {
            result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EmployeeDetailMode::class.java)) {
            result.putSerializable("mode", this.mode as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(Employee::class.java)) {
            result.putParcelable("employee", this.employee)
        } else if (Serializable::class.java.isAssignableFrom(Employee::class.java)) {
            result.putSerializable("employee", this.employee as Serializable)
        } else {
            throw UnsupportedOperationException(
                "${Employee::class.java.name} must implement Parcelable or Serializable or must be an Enum."
            )
        }
        if (Parcelable::class.java.isAssignableFrom(Desk::class.java)) {
            // The desk is stored under employeeDesk even when it is null.
            result.putParcelable("employeeDesk", this.employeeDesk)
        } else if (Serializable::class.java.isAssignableFrom(Desk::class.java)) {
            result.putSerializable("employeeDesk", this.employeeDesk as Serializable?)
        } else {
            throw UnsupportedOperationException(
                "${Desk::class.java.name} must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // Primitive values go in directly, with no type checks.
        result.putLong("reservationDate", this.reservationDate)
        result.putBoolean("displayDesk", this.displayDesk)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as EmployeeDetailDirections

        if (employee != other.employee) return false
        if (employeeDesk != other.employeeDesk) return false
        if (reservationDate != other.reservationDate) return false
        if (displayDesk != other.displayDesk) return false
        if (mode != other.mode) return false

        return true
    }

    /**
     * Combines the same five fields as equals, in order, with the 31 multiplier and a null desk
     * adding 0, so equal directions hash alike.
     */
    override fun hashCode(): Int {
        var result = employee.hashCode()
        result = 31 * result + (employeeDesk?.hashCode() ?: 0)
        result = 31 * result + reservationDate.hashCode()
        result = 31 * result + displayDesk.hashCode()
        result = 31 * result + mode.hashCode()
        return result
    }

    /**
     * Named after the navigation action rather than after this class.
     */
    override fun toString(): String {
        return "ActionEmployeeSelectedDialogToEmployeeDetailFragment(employee=$employee, employeeDesk=$employeeDesk, reservationDate=$reservationDate, displayDesk=$displayDesk, mode=$mode)"
    }

    /**
     * The builder takes its arguments in a different order from the constructor, with the desk
     * last and the date third, so the positional call must stay in step with both signatures.
     */
    companion object {
        /**
         * The employee detail opened from the employee sheet: [currentLocation] is the desk shown,
         * [scheduleDate] the day in epoch milliseconds, and the desk is displayed when the detail
         * should scroll to it.
         */
        fun fromEmployeeSelected(
            employee: Employee,
            mode: EmployeeDetailMode,
            scheduleDate: Long,
            scrollToCurrentDate: Boolean,
            currentLocation: Desk?
        ) = EmployeeDetailDirections(employee, currentLocation, scheduleDate, scrollToCurrentDate, mode)
    }
}
