/*
 * Passes the event to the view model's eventChannel, suspending for as long as send does.
 */
package app.home.support

import com.mireno.app.ui.screens.home.HomeViewModel

internal suspend fun HomeViewModel.sendHomeEvent(event: HomeEvent) {
    eventChannel.send(event)
}
