package primarylocation

import api.repository.EnvoyApiRepository
import app.account.LocationManager2
import app.models.parcelable.Location

/**
 * The location offered as the user's primary location: the active one (onboarding asks only a
 * user who has no default location yet).
 */
val LocationManager2.primaryLocationId: String?
    get() = activeLocationId()

/** The cached location with [id], or null when the locations are not cached. */
suspend fun EnvoyApiRepository.getLocation(id: String): Location? =
    (findLocation(id) as? List<*>)?.filterIsInstance<Location>()?.firstOrNull { it.id == id }
