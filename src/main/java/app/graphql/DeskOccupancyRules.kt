package app.graphql

import app.account.LocationManager2
import app.account.RoomMeetingsState
import app.accounts.result.UserManager

/**
 * What the map and desk view models ask about desks relative to the signed-in user (own or
 * another's reservation, visibility of the employee schedule, assignable-only desks): the feature
 * switches, the active office location and the signed-in user, built fresh for each view model by
 * [WorkplaceProviders.createSessionController].
 */
class DeskOccupancyRules(
    val featureConfig: RoomMeetingsState,
    val officeLocationManager: LocationManager2,
    val userManager: UserManager,
)
