package app.account

/**
 * The feature flags of the card details screen, read from one [FeatureConfiguration] snapshot
 * (RoomMeetingsState.getFlags()).
 */
class CardFeatureFlags(state: FeatureConfiguration) {
    /** Deliveries: whether a delivery may be edited, cancelled or marked picked up. */
    val deliveryFlags = DeliveryFlags(state.deliveries.editDeliveries)

    /** Desk reservations: check-in and cancel buttons. */
    val reservationFlags = ReservationFlags(
        state.deskReservationFeatureConfiguration.deskReservationsCheckIn,
        state.deskReservationFeatureConfiguration.deskReservationsCancel
    )

    /** Visitor lists are on: an invite card's invite may be edited from its detail. */
    val visitorEnabled: Boolean = state.visitorList

    /** Invites may be sent, so a past visit's visitor may be invited again. */
    val sendInviteEnabled: Boolean = state.inviteVisitors

    class DeliveryFlags(val editEnabled: Boolean)

    class ReservationFlags(val checkInEnabled: Boolean, val cancelEnabled: Boolean)
}
