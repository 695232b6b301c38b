package app.maps.visitorsheet

import app.core4.DateHelpers
import app.core4.LiveDataUtils
import app.listeners.SortComparator
import app.metrics.LoadTimeTracker
import app.schema.TimeZoneType
import app.schema.VisitorFilter
import app.util2.AnalyticsHelpers
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.maps.dialog.visitor.VisitorAreaSheetViewModel
import com.mireno.data.core.models.Interval
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.CoroutineScope

class LoadVisitorsCoroutine(val model: VisitorAreaSheetViewModel, val dateInterval: Interval) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = model.repository
        val userId = model.userSession.userId()
        // Both bounds come from the same date, so only that one calendar day is fetched.
        val startOfDay = DateHelpers.startOfDay(dateInterval.date)
        val endOfDay = DateHelpers.endOfDay(dateInterval.date)

        val response = repository.fetchVisitors(userId, TimeZoneType.mine, VisitorFilter.all, 1, startOfDay, endOfDay, true)
        if (response is EnvoyResponse.Success) {
            val visitorsResponseWrapper = response.requiredResponse
            val visitors = model.toSheetItems(visitorsResponseWrapper.expectedVisitors)
            val signedInVisitors = model.toSheetItems(visitorsResponseWrapper.signedInVisitors)
            val liveData = model.stateLiveData()
            // Assumes the state LiveData already holds a value. The copy below keeps its floor
            // name, area and error.
            val state = LiveDataUtils.requireValue(liveData)
            // Expected visitors are listed before signed-in ones, but the sort below sets the
            // final order.
            val combinedList = visitors + signedInVisitors

            // Setting LiveData.value directly must happen on the main thread, unlike postState in
            // the error branches.
            liveData.value = state.copy(
                    type = VisitorKind.VISITORS_LOADED,
                    visitorList = combinedList.sortedWith(SortComparator(4))
            )

            // Load time is logged only after a successful load, and only when the tracker returns
            // a value.
            val loadTime = LoadTimeTracker.finish("Load Time - Map Screen Room Bottom Sheet")
            if (loadTime != null) {
                AnalyticsHelpers.logLoadTime(model.analytics, loadTime)
            }
        }
        else {
            // Responses that are neither errors nor network errors leave the state unchanged.
            if (response is EnvoyResponse.ErrorResponse) {
                val value1 = ErrorStateFactory.genericError(null)
                model.postState(value1)
            }
            else {
                if (response is EnvoyResponse.NetworkError) {
                    val value2 = ErrorStateFactory.networkError(null)
                    model.postState(value2)
                }
            }
        }
    }

}
