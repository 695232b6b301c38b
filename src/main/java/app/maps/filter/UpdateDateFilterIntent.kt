/*
 * Toolbar intent whose single payload is an Interval.
 */
package app.maps.filter

import com.mireno.data.core.models.Interval

data class UpdateDateFilterIntent(val interval: Interval) : MapToolbarIntent()
