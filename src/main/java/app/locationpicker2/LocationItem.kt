/*
 * Wraps one Location2 as a list row of the LOCATION view type.
 */
package app.locationpicker2

import app.models.parcelable.Location2

internal data class LocationItem(
    val location: Location2
) : LocationListItem(ItemViewType.LOCATION)
