/*
 * Builds one map search request from the view model's current state and streams the mapped
 * responses to an ActionHandler. It reads the location and the interval from state and fails if
 * there is no location. It then sets the query flags from type, enqueues the request and collects
 * the repository's flow through a ResponseMapper that wraps SearchResponseMapper.
 */
package app.mapsearch

import app.apollo.cache.RequestDispatcher
import app.core4.LiveDataUtils.requireValue
import app.graphql.MapSearchQuery
import app.optional.Present
import api.repository.ResponseMapper
import app.apollo.RequestWrapper
import app.schema.RoomCalendarEventsFilterInput
import com.mireno.app.ui.screens.maps.search.MapSearchViewModel
import flow.ActionHandler
import flow.FlowUtils
import java.util.Calendar

class MapSearchLoadLambda(
    val type: Int,
    private val viewModel: MapSearchViewModel
) {
    suspend operator fun invoke(flowCollector: ActionHandler, query: String) {
        val repository = viewModel.searchRepository

        // A null locationId throws IllegalStateException, with a message that depends on type,
        // before anything is enqueued or fetched.
        val locationId = requireValue(viewModel.state).locationId
            ?: throw IllegalStateException(if (type == 0) "No locationId provided when loading scheduled employees." else "No locationId provided when loading features.")
        val startDate = requireValue(viewModel.state).interval.date
        val endDate = requireValue(viewModel.state).interval.endDate
        val isTypeEmployee = type == 0

        val calendar = Calendar.getInstance()
        calendar.time = startDate
        // Adding one to DAY_OF_WEEK moves the date forward a day, so a Monday 09:00 start gives
        // Tuesday 09:00; the event filter spans that day, not the interval's endDate.
        calendar.add(Calendar.DAY_OF_WEEK, 1)
        val endOfDay = calendar.time

        val filterInput = RoomCalendarEventsFilterInput(startDate, endOfDay, 3)

        // Exactly one of the two boolean flags is true: type 0 sets the first, any other type sets
        // the second.
        val request = RequestWrapper(
            repository.client,
            MapSearchQuery(
                query,
                locationId,
                startDate,
                endDate,
                Present(30000),
                Present(isTypeEmployee),
                Present(!isTypeEmployee),
                filterInput
            )
        )
        RequestDispatcher.enqueue(request, 5)

        val flow = repository.fetch(request)

        // Collect the flow and dispatch the mapped results via flowCollector
        FlowUtils.ensureActive(flowCollector)
        flow.collect(ResponseMapper(SearchResponseMapper(flowCollector, viewModel, type), type))
    }

}
