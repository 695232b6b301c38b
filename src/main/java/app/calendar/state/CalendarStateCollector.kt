/*
 * Collects intents from the event channel and hands each one to ViewModelEventCollector. The
 * channel is read once, when collection starts.
 */
package app.calendar.state

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.calendar.CalendarComponentViewModel
import kotlinx.coroutines.flow.receiveAsFlow

suspend fun CalendarComponentViewModel.collectCalendarState() {
    val eventStateFlow = eventState.value.receiveAsFlow()
    // Suspends until the channel closes or the coroutine is cancelled. receiveAsFlow gives each
    // intent to only one collector.
    eventStateFlow.collect(ViewModelEventCollector(this, 25))
}
