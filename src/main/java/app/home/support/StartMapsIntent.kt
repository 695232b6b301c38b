package app.home.support

import com.mireno.app.ui.screens.maps.MapEntryType
import com.mireno.data.legacy.models.Reservation
import homescreen.HomeIntent

/** Open the maps at [timeMs] for [reservation] (may be null), entering as [type]. */
data class StartMapsIntent(val timeMs: Long, val reservation: Reservation?, val type: MapEntryType) : HomeIntent()
