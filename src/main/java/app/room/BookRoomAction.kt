/*
 * Books the selected room for the current user. It first sends an analytics event and posts a
 * LOADING state, then runs the booking on the view model's IO dispatcher. With no valid selection
 * it does nothing in the ERROR state and throws in any other state.
 */
package app.room

import app.account.SessionManager2
import app.analytics2.AnalyticsTracker
import app.core4.requireValue
import com.mireno.app.ui.screens.room.RoomViewModel
import kotlinx.coroutines.withContext
import app.zalrero.AnnouncementLocationWarnings

internal class BookRoomAction(private val viewModel: RoomViewModel) {

    suspend operator fun invoke() {
        val currentState = viewModel.state.requireValue()
        // A null index or an index out of range both leave no room selected.
        val selectedRoom = currentState.selectedRoomIndex?.let { index ->
            currentState.rooms.getOrNull(index)
        }
        when {
            selectedRoom != null -> {
                val officeLocation = viewModel.officeLocationManager.currentLocationId()
                val user = (viewModel.userManager as SessionManager2).requireUser()
                val analytics = viewModel.analytics as AnalyticsTracker
                analytics.sendTrackEvent(
                    "Book a Room - Book Room Button Tapped",
                    "room_id" to selectedRoom.id,
                    "location_id" to officeLocation,
                    "company_id" to user.companyId,
                )
                // The booking list holds only the current user's email, which is read again from
                // the session.
                val emails = listOf((viewModel.userManager as SessionManager2).requireUser().email)
                // LOADING is posted before the dispatcher switch, so it is set before the booking
                // starts.
                viewModel.state.postValue(
                    viewModel.state.requireValue().copy(
                        type = AnnouncementLocationWarnings.LOADING
                    )
                )
                // invoke suspends until bookRoom returns on the IO dispatcher.
                withContext(viewModel.ioDispatcher) {
                    bookRoom(viewModel, selectedRoom, emails)
                }
            }
            viewModel.state.requireValue().type == AnnouncementLocationWarnings.ERROR -> {
                // No room to book while the error state is shown
            }
            else -> {
                // Throws IllegalStateException that names the current state type.
                error("Unexpected state: ${viewModel.state.requireValue().type}")
            }
        }
    }
}
