/*
 * Map action asking for the features of one floor over one interval.
 */
package app.map

import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Floor

data class LoadMapFeaturesIntent(
    val floor: Floor,
    val interval: Interval,
) : MapAction()
