/*
 * Carries a clicked schedule Date to the view model as sent by EmployeeSelectedHandler; equality
 * and hash follow Date's, so two clicks on the same instant compare equal.
 */
package app.employee.directory

import java.util.Date

class ScheduleDateClickIntent(
    val date: Date,
) : ViewIntent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ScheduleDateClickIntent

        if (date != other.date) return false

        return true
    }

    override fun hashCode(): Int {
        return date.hashCode()
    }

    override fun toString(): String {
        return "ScheduleDateClickIntent(date=$date)"
    }
}
