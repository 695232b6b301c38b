package app.account

/**
 * Desk booking hours: reservations and date pickers follow the workplace's working hours for the
 * day. Reads the last snapshot stored by updateState, like the getters of RoomMeetingsState.
 */
fun RoomMeetingsState.isWorkingHoursEnabled(): Boolean =
    state.deskReservationFeatureConfiguration.deskReservationsBookingHours

/**
 * Partial-day desk booking: a reservation may carry its own start and end times instead of
 * covering the whole day.
 */
fun RoomMeetingsState.isReservationTimesEnabled(): Boolean =
    state.deskReservationFeatureConfiguration.partialDayBooking
