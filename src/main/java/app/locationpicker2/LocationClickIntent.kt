/*
 * Carries a tapped location and its list position as a ButtonState event.
 */
package app.locationpicker2

import app.models.parcelable.Location2

data class LocationClickIntent(
    val position: Int,
    val location: Location2
) : ButtonState()
