/*
 * Intent raised when one recipient is tapped. Two instances are equal exactly when their employees
 * are equal, and the hash is taken from the employee, so it stays consistent with equals.
 */
package app.selectrecipient

import app.card.AnnouncementRecipient

class EmployeeClickIntent(val employee: AnnouncementRecipient) : SelectRecipientIntent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is EmployeeClickIntent) {
            return false
        } else {
            return this.employee == other.employee
        }
    }

    override fun hashCode(): Int = this.employee.hashCode()

    override fun toString(): String = "EmployeeClickIntent(employee=${this.employee})"
}
