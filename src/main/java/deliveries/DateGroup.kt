package deliveries

import androidx.annotation.StringRes
import com.mireno.app.R
import com.mireno.app.ui.models.DeliveryItem

/**
 * The date sections of the deliveries list, by when a delivery was received. Today's deliveries
 * show their time, older ones how long ago they arrived.
 */
enum class DateGroup(@StringRes val titleResId: Int, private val timeFormat: TimeFormat) {
    TODAY(R.string.deliveries_date_today, TimeFormat.TIME),
    LAST_7_DAYS(R.string.deliveries_date_last_7_days, TimeFormat.RELATIVE),
    EARLIER(R.string.deliveries_date_earlier, TimeFormat.RELATIVE);

    /** This section's header and rows, or nothing when [grouped] has no delivery in it. */
    fun itemsFrom(grouped: Map<DateGroup, List<DeliveryItem>>): List<ListItem> {
        val deliveries = grouped[this].orEmpty()
        if (deliveries.isEmpty()) return emptyList()
        return listOf<ListItem>(DateHeader(titleResId, false)) + deliveries.map { Delivery(it, timeFormat) }
    }
}
