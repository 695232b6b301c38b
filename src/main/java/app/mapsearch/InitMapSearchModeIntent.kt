/*
 * Intent that starts map search mode with an interval and an optional initial query.
 */
package app.mapsearch

import com.mireno.data.core.models.Interval

data class InitMapSearchModeIntent(val interval: Interval, val defaultQuery: String?) : MapSearchIntent()
