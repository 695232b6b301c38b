/*
 * Carries a long-pressed location as a ButtonState event, without a position.
 */
package app.locationpicker2

import app.models.parcelable.Location2

data class LocationLongClickIntent(
    val location: Location2
) : ButtonState()
