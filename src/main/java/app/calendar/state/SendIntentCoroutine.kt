/*
 * Puts an intent on the view model's event channel. send suspends only while the channel has no
 * room.
 */
package app.calendar.state

import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.calendar.CalendarComponentViewModel

internal suspend fun CalendarComponentViewModel.sendIntent(intent: CalendarIntent) {
    eventState.value.send(intent)
}
