package app.dateselector

import androidx.lifecycle.ViewModel
import app.account.DeskLocator
import app.account.LocationManager2
import app.account.RoomMeetingsState
import app.analytics2.AnalyticsTracker
import java.util.Calendar
import java.util.Date

/**
 * Backs MapDateSelectorDialog: the feature switches and working-hours lookup it reads, the
 * tracker it reports to, and the last day the office lets people book.
 */
class MapDateSelectorViewModel(
    val officeLocationManager: LocationManager2,
    val featureConfigManager: RoomMeetingsState,
    val envoyAccountConfig: DeskLocator,
    val analyticsManager: AnalyticsTracker
) : ViewModel() {

    /**
     * The last bookable day: today moved ahead by the active location's schedule limit in days.
     * Null when the office sets no limit (the calendar then has no end).
     */
    fun getOfficeDate(): Date? {
        val offset = officeLocationManager.findActiveLocation()?.scheduleLimitOffset ?: return null
        return Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset.coerceAtLeast(0)) }.time
    }
}
