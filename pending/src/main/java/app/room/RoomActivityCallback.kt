/*
 * Handles both cancel taps and state rendering for the room screen, with kind choosing the path. A
 * cancel sends one analytics event and finishes the activity. Rendering first treats two status
 * ordinals specially: ordinal 1 stops the refresh spinner and shows a snackbar for the state's
 * error, and ordinal 5 returns the booked message to the caller and finishes. Every rendered state
 * then sets the empty, list and progress views, gives the adapter the new rooms, moves the
 * selection highlight, and labels the end button from the selected room's free minutes.
 */
package app.room

import android.content.Intent
import android.view.View
import app.analytics2.AnalyticsTracker
import app.card.AvailableRoom
import app.events.AnalyticsEvents
import app.core.SnackbarAction
import app.snackbar.showStateSnackbar
import com.mireno.app.ui.screens.room.RoomActivity

// kind 0: cancel button click, else: renders a RoomState.
class RoomActivityCallback(
    private val activity: RoomActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val tracker = activity.viewModel.analytics as AnalyticsTracker
                tracker.track(
                    "Book a Room - Cancel Button Tapped",
                    AnalyticsEvents.param(tracker, "screen_name", "RoomActivity"),
                )
                activity.finish()
            }
            else -> {
                val state = arg as RoomState
                val ordinal = state.status.ordinal
                if (ordinal != 1) {
                    // finish() does not stop this method, so the views and adapter below are still
                    // updated for an ordinal-5 state.
                    if (ordinal == 5) {
                        val intent = Intent()
                        intent.putExtra("booked_message", state.bookedMessage)
                        // The caller receives result code 1338 with the "booked_message" extra.
                        activity.setResult(1338, intent)
                        activity.finish()
                    }
                } else {
                    activity.binding.swipeRefresh.isRefreshing = false
                    val error = state.error
                    showStateSnackbar(
                        activity,
                        error,
                        if (error != null && error.retryAction != null) {
                            SnackbarAction(2132019055, null, error.retryAction, 6)
                        } else {
                            null
                        },
                        -2,
                        null,
                        24,
                    )
                }
                val rooms = state.rooms
                val selectedIndex = state.selectedIndex
                // getOrNull gives null for an out-of-range index, so with 2 rooms and index 3 the
                // button label is left alone while the selection still moves.
                val selectedRoom: AvailableRoom? = if (selectedIndex != null) {
                    rooms.getOrNull(selectedIndex)
                } else {
                    null
                }
                val status = state.status
                // The empty text shows only once the status is past BASE and LOADING. For example,
                // LOADING with zero rooms keeps the list visible and shows the progress bar.
                val isEmpty = status != RoomStatus.BASE && status != RoomStatus.LOADING && rooms.isEmpty()
                val isLoading = status == RoomStatus.LOADING
                activity.binding.emptyText.visibility = if (isEmpty) View.VISIBLE else View.GONE
                activity.binding.roomsList.visibility = if (isEmpty) View.GONE else View.VISIBLE
                activity.binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
                activity.binding.swipeRefresh.isRefreshing = false
                val adapter = activity.roomsAdapter
                // The comparison uses equals, so an equal list skips the full rebind.
                if (adapter.rooms != rooms) {
                    adapter.notifyDataSetChanged()
                }
                adapter.rooms = rooms
                if (selectedIndex != null) {
                    val selectionAdapter = activity.roomsAdapter
                    val index = selectedIndex
                    val previous = selectionAdapter.selectedPosition
                    // The highlight moves only when nothing was selected or the index changed. For
                    // example, with a previous 2 and a new 4, rows 2 and 4 are rebound, 2 is
                    // recorded in lastSelectedPositions, and selectedPosition becomes 4.
                    if (previous == null || index != previous) {
                        // Resetting lastAnimatedPosition to -1 clears which position was last
                        // animated before the rows are rebound.
                        RoomListAdapter.lastAnimatedPosition = -1
                        val oldPosition = selectionAdapter.selectedPosition
                        if (oldPosition != null) {
                            RoomListAdapter.lastSelectedPositions.put(oldPosition, oldPosition)
                            selectionAdapter.notifyItemChanged(oldPosition)
                        }
                        selectionAdapter.notifyItemChanged(index)
                        selectionAdapter.selectedPosition = selectedIndex
                    }
                    // Any non-null selectedIndex enables the button, even when the index finds no
                    // room.
                    activity.binding.toolbar.endButton.isEnabled = true
                    if (selectedRoom != null) {
                        val minutes = selectedRoom.availableMinutes
                        // Null minutes leave the previous label. At 30 or more the plain label is
                        // used, and below that the count is formatted in, so 15 gives
                        // getString(2132017284, "15").
                        if (minutes != null) {
                            activity.binding.toolbar.endButton.text =
                                if (minutes >= 30) activity.getString(2132017285)
                                else activity.getString(2132017284, minutes.toString())
                        }
                    }
                }
            }
        }
    }
}
