/*
 * Toolbar intent carrying a mode. The interval and floor tooltip flag take defaults when omitted.
 */
package app.maps.filter

import app.ui.map.MapEntryMode
import com.mireno.data.core.models.Interval

data class ShowToolbarIntent(
    val mapToolbarMode: MapEntryMode,
    val interval: Interval = Interval(),
    val showFloorTooltip: Boolean = false,
) : MapToolbarIntent()
