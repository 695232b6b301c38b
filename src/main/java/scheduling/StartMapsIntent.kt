package scheduling

import com.mireno.app.ui.screens.maps.MapEntryType
import com.mireno.data.legacy.models.Reservation

/**
 * Opens the map for the day [date] (epoch ms; 0 means now), showing [reservation]'s desk when
 * there is one; [entryType] tells the map where it was opened from.
 */
data class StartMapsIntent(
    val date: Long,
    val reservation: Reservation?,
    val entryType: MapEntryType,
) : SchedulingIntent()
