package app.graphql

import app.account.LocationManager2
import app.account.RoomMeetingsState
import app.accounts.result.UserManager
import app.card.Neighborhood
import app.core4.IntervalUtils
import app.models.parcelable.Amenity
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.maps.DeskMapFeature
import com.mireno.data.legacy.models.maps.MapDesk
import com.mireno.data.legacy.models.maps.MapFeatureAvailability
import com.mireno.data.legacy.models.maps.MapReservation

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
) {
    /** The feature switches, under the name the desk sheet reads them by. */
    val configProvider: RoomMeetingsState get() = featureConfig

    /** The signed-in user's session, under the name the map reads it by. */
    val tertiary: UserManager get() = userManager

    private val currentEmail: String? get() = userManager.currentUser?.email

    /** Whether the active office shares the employee schedule; no active office counts as not. */
    private fun isScheduleVisible(): Boolean =
        officeLocationManager.findActiveLocation()?.employeeScheduleSharing == true

    /**
     * Whether the desk's occupant stays anonymous on the map (first reservation's employee, else
     * the assigned one): hidden when that is another user and the schedule is not shared, or when
     * the employee hides from the schedule. A desk without an occupant is never anonymous.
     */
    fun isDeskVisibleToUser(desk: MapDesk): Boolean {
        val employee = desk.reservations.firstOrNull()?.employee ?: desk.assignedEmployee
        val isCurrentUser = currentEmail == employee?.email
        if (employee == null || isCurrentUser || isScheduleVisible()) {
            if (employee == null || employee.hideFromEmployeeSchedule != true) return false
        }
        return true
    }

    /** Whether the desk is reserved by, or assigned to, someone other than the signed-in user. */
    fun hasOtherEmployeeEmail(desk: MapDesk): Boolean {
        val email = desk.reservations.firstOrNull()?.employee?.email ?: desk.assignedEmployee?.email
        return email != null && email != currentEmail
    }

    /** Same as [hasOtherEmployeeEmail], under the name the desk sheet uses. */
    fun isReservedByCoworker(desk: MapDesk): Boolean = hasOtherEmployeeEmail(desk)

    /**
     * Whether the desk is the signed-in user's: the first reservation's email, else the assigned
     * employee's, is theirs. A desk without an email is never theirs.
     */
    fun isUserReservedDesk(desk: MapDesk): Boolean {
        val email = desk.reservations.firstOrNull()?.userEmail ?: desk.assignedEmployee?.email
        return email != null && email == currentEmail
    }

    /** The signed-in user's reservation of the desk (matched by user id), or null. */
    fun findUserReservation(desk: MapDesk): MapReservation? {
        val userId = userManager.currentUser?.id ?: return null
        return desk.reservations.firstOrNull { it.userId == userId }
    }

    /**
     * Whether the desk can only be assigned, not booked: not accessible and assignable (both set
     * explicitly).
     */
    fun isDeskAccessibleAndAssignable(desk: MapDesk): Boolean =
        desk.accessible == false && desk.assignable == true

    /**
     * Interval variant of [isDeskVisibleToUser], looking at who has the desk during [interval]:
     * false without a signed-in email or when that is the user; otherwise hidden when the schedule
     * is not shared or the employee hides from it.
     */
    fun isDeskOwnedByUser(desk: MapDesk, interval: Interval): Boolean {
        val email = currentEmail ?: return false
        val employee = employeeDuring(desk, interval)
        if (employee?.email != null && employee.email == email) return false
        return !isScheduleVisible() || employee?.hideFromEmployeeSchedule == true
    }

    /** Whether someone other than the signed-in user has the desk during [interval]. */
    fun hasDifferentEmployeeEmail(desk: MapDesk, interval: Interval): Boolean {
        val email = currentEmail ?: return false
        val occupant = employeeDuring(desk, interval)?.email
        return occupant != null && occupant != email
    }

    /** Same as [hasDifferentEmployeeEmail], under the name the desk sheet uses. */
    fun isReservedByCoworker(desk: MapDesk, interval: Interval): Boolean = hasDifferentEmployeeEmail(desk, interval)

    /** Whether the signed-in user has the desk during [interval]. */
    fun isSameEmployeeEmail(desk: MapDesk, interval: Interval): Boolean {
        val email = currentEmail ?: return false
        return employeeDuring(desk, interval)?.email == email
    }

    /** Same as [isSameEmployeeEmail], under the name the desk sheet uses. */
    fun isUserReservedDesk(desk: MapDesk, interval: Interval): Boolean = isSameEmployeeEmail(desk, interval)

    /** The desk filters and interval checks, also reachable through an instance (see the companion). */
    fun hasAllAmenities(desk: MapDesk, amenities: List<Amenity>): Boolean = Companion.hasAllAmenities(desk, amenities)
    fun matchesNeighborhood(desk: MapDesk, neighborhoods: List<Neighborhood>): Boolean =
        Companion.matchesNeighborhood(desk, neighborhoods)
    fun isDeskBookableInInterval(desk: MapDesk, interval: Interval): Boolean =
        Companion.isDeskBookableInInterval(desk, interval)
    fun isDeskInaccessibleAndAssignable(desk: MapDesk, interval: Interval): Boolean =
        Companion.isDeskInaccessibleAndAssignable(desk, interval)
    fun isDeskFreeToBook(feature: DeskMapFeature): Boolean = Companion.isDeskFreeToBook(feature)

    companion object {
        /**
         * Who has the desk during [interval]: the employee of the first reservation overlapping it,
         * else the assigned employee.
         */
        @JvmStatic
        fun employeeDuring(desk: MapDesk, interval: Interval): Employee? =
            desk.reservations.firstOrNull { reservation ->
                reservation.interval()?.let { IntervalUtils.overlaps(interval, it) } ?: false
            }?.employee ?: desk.assignedEmployee

        /** Whether the desk has every amenity asked for; an empty list matches every desk. */
        fun hasAllAmenities(desk: MapDesk, amenities: List<Amenity>): Boolean =
            desk.amenities.map { it.id }.containsAll(amenities.map { it.id })

        /** Whether the desk is in one of the neighborhoods asked for; an empty list matches every desk. */
        fun matchesNeighborhood(desk: MapDesk, neighborhoods: List<Neighborhood>): Boolean =
            neighborhoods.isEmpty() || neighborhoods.any { desk.neighborhoodId == it.id }

        /** Whether the desk feature is available and nobody reserved or holds the desk. */
        fun isDeskFreeToBook(feature: DeskMapFeature): Boolean {
            val desk = feature.desk
            val employee = desk.reservations.firstOrNull()?.employee ?: desk.assignedEmployee
            return feature.availability == MapFeatureAvailability.AVAILABLE && employee == null
        }

        /** Same as [isDeskFreeToBook], under the name the desk sheet uses. */
        @JvmStatic
        fun hasAllAmenities(feature: DeskMapFeature): Boolean = isDeskFreeToBook(feature)

        /** Whether the desk can be booked for [interval]: accessible (unset counts) and free then. */
        fun isDeskBookableInInterval(desk: MapDesk, interval: Interval): Boolean =
            desk.accessible != false && employeeDuring(desk, interval) == null

        /** Whether the desk is assign-only (not accessible, assignable) and free during [interval]. */
        fun isDeskInaccessibleAndAssignable(desk: MapDesk, interval: Interval): Boolean =
            desk.accessible == false && desk.assignable == true && employeeDuring(desk, interval) == null
    }
}
