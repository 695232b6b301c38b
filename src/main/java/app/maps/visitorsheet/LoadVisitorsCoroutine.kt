/*
 * Loads the visitors for one day at the current office location and puts them into the sheet's
 * state. It requests expected and signed-in visitors between the start and end of the interval's
 * date. Each list goes through the view model's hosted-visitor filter, then the two are joined,
 * sorted and written into a copy of the current state. If a load-time timer is pending, its
 * duration is reported once as a trace event. Error and network-error responses set matching error
 * states on the view model.
 */
package app.maps.visitorsheet

import app.core4.DateHelpers
import app.core4.LiveDataUtils
import app.listeners.SortComparator
import analytics.LoadTimeTracker
import app.schema.TimeZoneType
import app.schema.VisitorStatusFilter as VisitorFilter
import android.os.SystemClock
import app.autosignin.adapter.ListItem
import com.mireno.data.legacy.models.Visitor
import app.util2.AnalyticsHelpers
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.maps.dialog.visitor.VisitorAreaSheetViewModel
import com.mireno.data.core.models.Interval
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.CoroutineScope

class LoadVisitorsCoroutine(val model: VisitorAreaSheetViewModel, val dateInterval: Interval) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = model.networkRepository
        val userId = model.officeLocationManager.currentLocationId()
        val startOfDay = DateHelpers.startOfDay(dateInterval.date)
        val endOfDay = DateHelpers.endOfDay(dateInterval.date)

        val response = repository.fetchVisitors(userId, TimeZoneType.mine, VisitorFilter.all, 1, startOfDay, endOfDay, true)
        if (response is EnvoyResponse.Success) {
            val visitorsResponseWrapper = response.requiredResponse
            // Both lists use the same hosted-visitor filter, so the sheet shows expected and
            // signed-in visitors under one rule.
            val visitors = model.filterHostedVisitors(visitorsResponseWrapper.expectedVisitors as List<Visitor>)
            val signedInVisitors = model.filterHostedVisitors(visitorsResponseWrapper.signedInVisitors as List<Visitor>)
            val liveData = model.getStateData()
            val state = LiveDataUtils.requireValue(liveData)
            // Expected visitors come first and signed-in visitors follow, but the sort below
            // decides the final order.
            val combinedList = visitors + signedInVisitors

            // Copying the current state keeps floorName, visitorArea and error as they were, and
            // changes only the type and the list.
            liveData.value = state.copy(
                    type = VisitorKind.VISITORS_LOADED,
                    // The sheet lists the visitors themselves (the state keeps them as raw items).
                    visitorList = combinedList.sortedWith(SortComparator(4)) as List<ListItem>
            )

            // remove both reads and clears the start time, so a later load does not report it
            // again; with a start of 10000 ms and a current time of 10450 ms, the duration sent is
            // 450.
            val loadStart = LoadTimeTracker.timers.remove("Load Time - Map Screen Room Bottom Sheet")
            if (loadStart != null) {
                model.analytics.sendTrackEvent("EVENT_TRACE", "trace" to "Load Time - Map Screen Room Bottom Sheet", "duration" to SystemClock.elapsedRealtime() - loadStart)
            }
        }
        else {
            if (response is EnvoyResponse.ErrorResponse) {
                val value1 = ErrorStateFactory.genericError(null)
                model.setError(value1)
            }
            else {
                // Any other kind of non-success response leaves the state unchanged.
                if (response is EnvoyResponse.NetworkError) {
                    val value2 = ErrorStateFactory.networkError(null)
                    model.setError(value2)
                }
            }
        }
    }

}
