/*
 * Gathers everything the map screen is opened with into one Parcelable value, which Parcelize can
 * write into a Bundle or Intent. The companion holds string keys for passing it.
 */
package com.mireno.app.ui.screens.maps

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Reservation
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@StabilityInferred(parameters = 0)
data class MapNavigationArguments(val interval: Interval = Interval(), val scheduleDate: ScheduleDate? = null, val entryType: MapEntryType = MapEntryType.DEFAULT, val deskReservation: Reservation? = null, val employee: Employee? = null, val screen:String = "map") : Parcelable {
    companion object {
        const val NAV_ARGUMENT_MAP_NAV_ARGS: String = "mapNavArgs"
        const val KEY_REFRESH_DESK = "refresh_desk"
    }
}
