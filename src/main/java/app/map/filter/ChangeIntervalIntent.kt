/*
 * Intent carrying a new, non-null time interval for the map filter.
 */
package app.map.filter

import com.mireno.data.core.models.Interval

data class ChangeIntervalIntent(val interval: Interval): MapFilterIntent()
