package callbacks

import com.mireno.data.legacy.models.maps.DeskMapFeature

/**
 * Receives the desk of the desk sheet once it has been reloaded from the server (after a booking,
 * change or release), so the caller can confirm the change with the desk's fresh reservations.
 */
fun interface SheetCallback {
    fun onDeskReloaded(feature: DeskMapFeature)
}
