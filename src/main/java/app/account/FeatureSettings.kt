package app.account

/**
 * Feature settings as screens read them (RoomMeetingsState.getSettings()), from one
 * [FeatureConfiguration] snapshot: the employee sheet's contact info and desk actions, the desk
 * settings of the office cards, and what the profile may edit.
 */
class FeatureSettings(state: FeatureConfiguration) {
    /** A coworker's email and phone may be shown. */
    val showContactInfo: Boolean = state.employeePrivateData

    /** Desk reservations: whether one may be checked into or freed up from the employee sheet. */
    val deskSettings = DeskSettings(
        state.deskReservationFeatureConfiguration.deskReservationsCheckIn,
        state.deskReservationFeatureConfiguration.deskReservationsCancel
    )

    /** Desks: whether they are on, and whether a desk shows who holds it. */
    val desks = Desks(state.desksFeatureConfiguration.enabled, state.deskReservationFeatureConfiguration.viewable)

    /** What the user may change on their profile. */
    val profile = Profile(
        state.userProfile.edit && state.userProfile.mobilePhoneNumber,
        state.userProfile.edit && state.userProfile.primaryLocation
    )

    class DeskSettings(val checkInEnabled: Boolean, val allowFreeUp: Boolean)

    class Desks(val enabled: Boolean, val showEmployee: Boolean)

    class Profile(val phoneNumberEditable: Boolean, val defaultLocationEditable: Boolean)
}
