package app.account

/**
 * The settings the employee sheet reads (RoomMeetingsState.getSettings()), from one
 * [FeatureConfiguration] snapshot.
 */
class EmployeeSheetSettings(state: FeatureConfiguration) {
    /** A coworker's email and phone may be shown. */
    val showContactInfo: Boolean = state.employeePrivateData

    /** Desk reservations: whether one may be checked into or freed up from the sheet. */
    val deskSettings = DeskSettings(
        state.deskReservationFeatureConfiguration.deskReservationsCheckIn,
        state.deskReservationFeatureConfiguration.deskReservationsCancel
    )

    class DeskSettings(val checkInEnabled: Boolean, val allowFreeUp: Boolean)
}
