/*
 * Availability given to live-map desk, room and parking features.
 */
package com.mireno.data.legacy.models.maps

import androidx.annotation.Keep

@Keep
enum class MapFeatureAvailability {
    AVAILABLE,
    OCCUPIED,
    UNAVAILABLE;
}
