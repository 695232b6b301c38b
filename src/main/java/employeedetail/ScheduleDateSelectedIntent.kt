/*
 * Signals a selected schedule date as an EmployeeIntent; two instances are equal, and hash alike,
 * exactly when their dates are equal.
 */
package employeedetail

import java.util.Date

class ScheduleDateSelectedIntent(@JvmField val date: Date) : EmployeeIntent() {

    override fun equals(other: Any?): Boolean = this === other || (other is ScheduleDateSelectedIntent && date == other.date)

    override fun hashCode(): Int = date.hashCode()

    override fun toString(): String = "ScheduleDateSelectedIntent(date=$date)"
}
