package scheduling

import com.mireno.app.ui.screens.maps.MapEntryType
import com.mireno.data.legacy.models.Reservation

/**
 * Opens the map for a pass: [date] in epoch milliseconds (0 means now), the desk [reservation] to
 * show if any, and how the map was entered ([entryType]).
 */
data class StartMapsIntent(
    val date: Long,
    val reservation: Reservation?,
    val entryType: MapEntryType,
) : SchedulingIntent()
