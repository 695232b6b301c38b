/*
 * Groups the desk reservation settings: an on/off flag plus one object each for auto-assignment,
 * partial-day booking, view, booking, booking hours, checking in, editing and canceling. It has no
 * behaviour beyond value equality. Two instances match only when the flag and every nested setting
 * compare equal by that setting's own equals.
 */
package app.graphql

class DeskReservations(
    val enabled: Boolean,
    val autoAssignment: AutoAssignmentSetting,
    val partialDayBooking: PartialDayBookingSetting,
    val view: ViewState,
    val booking: BookingSetting,
    val bookingHours: BookingHoursSetting,
    val checkingIn: CheckingInSetting,
    val editing: Editing,
    val canceling: CancelingSetting,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeskReservations) return false
        if (enabled != other.enabled) return false
        if (autoAssignment != other.autoAssignment) return false
        if (partialDayBooking != other.partialDayBooking) return false
        if (view != other.view) return false
        if (booking != other.booking) return false
        if (bookingHours != other.bookingHours) return false
        if (checkingIn != other.checkingIn) return false
        if (editing != other.editing) return false
        if (canceling != other.canceling) return false
        return true
    }

    /**
     * Folds all nine fields in constructor order, multiplying by 31 at each step. Any field hashed
     * here must also be compared in equals, or equal objects could hash apart.
     */
    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + autoAssignment.hashCode()
        result = 31 * result + partialDayBooking.hashCode()
        result = 31 * result + view.hashCode()
        result = 31 * result + booking.hashCode()
        result = 31 * result + bookingHours.hashCode()
        result = 31 * result + checkingIn.hashCode()
        result = 31 * result + editing.hashCode()
        result = 31 * result + canceling.hashCode()
        return result
    }

    override fun toString(): String =
            "DeskReservations(enabled=$enabled, autoAssignment=$autoAssignment, partialDayBooking=$partialDayBooking, view=$view, booking=$booking, bookingHours=$bookingHours, checkingIn=$checkingIn, editing=$editing, canceling=$canceling)"

}
