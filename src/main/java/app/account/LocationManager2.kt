package app.account

import android.graphics.Color
import app.core.FeatureFlagProvider
import app.geofence.GeofenceManager
import app.models.parcelable.Location as Location2
import app.preferences.AppPreferences
import app.preferences.LocationPreferences
import app.user.model.EnvoyUser
import com.mireno.data.legacy.models.Floor
import com.instabug.library.Instabug
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber
import java.util.TimeZone

class LocationManager2(
    val officePreferences: AppPreferences,
    val locationRepository: RoomMeetingsState,
    val scope: FeatureFlagProvider,
    val dispatcher: GeofenceManager
) {

    val availableLocations = mutableListOf<Location2>()
    val selectedLocation: MutableStateFlow<Location2?> = MutableStateFlow(null)
    var userSession: EnvoyUser? = null
    var userPreferences: LocationPreferences? = null

    /**
     *
     * gets the active location from availableLocations based on userPreferences.activeLocationId
     * @return the active location, or null if none matches
     */
    internal fun findActiveLocation(): Location2? {
        val activeId = userPreferences?.activeLocationId
        // Returns null when no available location's id equals the saved active id.
        return availableLocations.firstOrNull { it.id == activeId }
    }

    /** The active location, or null when none of the available locations is active. */
    val location: Location2? get() = findActiveLocation()

    /** The location the app works in now (see [currentLocationId]). */
    val locationId: String? get() = currentLocationId()

    val floorsWithPlans: List<Floor>
        /**
         * Get the floors of the active location that have a floor plan url
         */
        get() {
            val currentLocation = findActiveLocation()

            // Floors without a floor plan url are dropped. With no active location the result is
            // an empty list, not null.
            return currentLocation?.floorList?.filter { it.floorPlanUrl != null }.orEmpty()
        }

    /**
     *
     * gets the current location id. If the active location is not available it will use the
     * saved active location id, then the default location id, and otherwise the first element
     * in the available locations.
     * @return the current location id
     */
    fun currentLocationId(): String? {
        // A user with no company gets null before any fallback is tried.
        if (userSession != null && userSession?.hasNoCompany == true) {
            return null
        }
        val currentLocation = findActiveLocation()
        // The fallback order is the matching available location, then the saved id, then the
        // user's default id, then the first available location.
        return if (currentLocation?.id != null) {
            findActiveLocation()?.id
        } else if (userPreferences?.activeLocationId != null) {
            val activeId = activeLocationId()
            Timber.e("currentLocation() is null, returning activeLocationId instead: $activeId.")
            // The saved id is returned even though it matches no available location.
            activeId
        } else if (userSession?.defaultLocationId != null) {
            userSession?.defaultLocationId
        } else {
            val firstLocationId = availableLocations.firstOrNull()?.id
            if (availableLocations.isNotEmpty()) {
                Timber.e("currentLocation() is null, returning firstLocationId instead: $firstLocationId")
                firstLocationId
            } else {
                Timber.e("availableLocations() is empty, failed to find any valid locations.")
                null
            }
        }
    }

    /**
     * gets the saved active location id.
     * @return active location id
     */
    fun activeLocationId(): String? = userPreferences?.activeLocationId

    fun setActiveLocationId(locationId: String) {
        // When no preferences are loaded, they are built for the session user. This throws
        // IllegalStateException if there is no session or no userId.
        val prefs = userPreferences ?: run {
            val userId: String = userSession?.id ?: run {
                throw IllegalStateException("UserId not found in OfficeLocationManager")
            }
            LocationPreferences(officePreferences, userId)
        }
        userPreferences = prefs
        // store the location for the user and app-wide
        prefs.activeLocationId = locationId
        // The id is also stored app-wide as the geofence location.
        officePreferences.geofenceLocationId = locationId
        selectedLocation.value = findActiveLocation()
    }

    /**
     * sets the default time zone to the time zone of the active location.
     */
    fun applyTimeZone() {
        val currentLocation = findActiveLocation()
        currentLocation?.let {
            // This changes the JVM-wide default time zone. An unrecognised id yields GMT.
            TimeZone.setDefault(TimeZone.getTimeZone(it.timeZone))
        }
    }


    fun applyPrimaryColor() {
        val color = findActiveLocation()?.theme?.accentColorHex?.let {
            // parseColor throws IllegalArgumentException on a malformed hex string. The fallback
            // applies only when there is no location, theme or hex.
            Color.parseColor(it)
        } ?: 0xFFFF4438.toInt()
        Instabug.setPrimaryColor(color)
    }
}
