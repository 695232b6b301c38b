/*
 * Tags a Firebase Performance Trace with the screen the map was opened from, derived from the
 * entry type in the navigation arguments. Kind 0 sets only that attribute; any other kind also
 * records a reservationsCount metric of zero.
 */
package app.navigation

import com.mireno.app.ui.screens.maps.MapEntryType
import com.mireno.app.ui.screens.maps.MapNavigationArguments
import com.google.firebase.perf.metrics.Trace

class TraceAttributeSetter(
    private val arguments: MapNavigationArguments,
    private val kind: Int,
) : (Trace) -> Unit {
    override fun invoke(trace: Trace) {
        when (kind) {
            0 -> {
                // The three variants from each source screen collapse into one label; for example,
                // VIEW_PASS_CHECK_IN gives "viewPass". Any unlisted type, such as DEFAULT, falls
                // back to "mapTab".
                val entryPoint = when (arguments.entryType) {
                    MapEntryType.HOME_EDIT,
                    MapEntryType.HOME_CHECK_IN,
                    MapEntryType.HOME_COWORKER_VIEW -> "homeScreen"
                    MapEntryType.SCHEDULE_DETAIL_EDIT,
                    MapEntryType.SCHEDULE_DETAIL_CHECK_IN,
                    MapEntryType.SCHEDULE_DETAIL_VIEW -> "scheduleDetailScreen"
                    MapEntryType.VIEW_PASS_EDIT,
                    MapEntryType.VIEW_PASS_CHECK_IN,
                    MapEntryType.VIEW_PASS_VIEW -> "viewPass"
                    MapEntryType.NOTIFICATION_CHECK_IN -> "notification"
                    else -> "mapTab"
                }
                trace.putAttribute("entryPoint", entryPoint)
            }
            else -> {
                // This mapping repeats the one used for kind 0, so a new entry type must be added
                // to both tables for traces to be labelled consistently.
                val entryPoint = when (arguments.entryType) {
                    MapEntryType.HOME_EDIT,
                    MapEntryType.HOME_CHECK_IN,
                    MapEntryType.HOME_COWORKER_VIEW -> "homeScreen"
                    MapEntryType.SCHEDULE_DETAIL_EDIT,
                    MapEntryType.SCHEDULE_DETAIL_CHECK_IN,
                    MapEntryType.SCHEDULE_DETAIL_VIEW -> "scheduleDetailScreen"
                    MapEntryType.VIEW_PASS_EDIT,
                    MapEntryType.VIEW_PASS_CHECK_IN,
                    MapEntryType.VIEW_PASS_VIEW -> "viewPass"
                    MapEntryType.NOTIFICATION_CHECK_IN -> "notification"
                    else -> "mapTab"
                }
                trace.putAttribute("entryPoint", entryPoint)
                // putMetric sets reservationsCount to 0 and overwrites any value recorded under
                // that name earlier on this trace.
                trace.putMetric("reservationsCount", 0L)
            }
        }
    }
}
