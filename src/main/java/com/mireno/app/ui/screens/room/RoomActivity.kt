package com.mireno.app.ui.screens.room

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import com.mireno.app.R
import androidx.lifecycle.Observer as LiveDataObserverWrapper
import app.analytics2.ElementTapped
import com.mireno.app.databinding.RoomActivityBinding
import app.zalrero.AnnouncementLocationWarnings
import app.callbacks.RoomScreenLambda
import com.google.android.material.snackbar.Snackbar
import app.room.DefaultViewModelFactoryProvider
import app.room.RoomActivityBase
import com.mireno.app.room.RoomIntentPause
import com.mireno.app.room.RoomIntentResume
import com.mireno.app.room.RoomIntentStart
import app.room.RoomListAdapter
import app.room.RoomSelectionAnimator
import app.room.RoomState
import app.core4.putParcelableSafe as putParcelableIfSmall
import app.core4.requireValue
import kotlin.LazyThreadSafetyMode

class RoomActivity : RoomActivityBase() {
    private val viewModel: RoomViewModel by ViewModelLazy(
        RoomViewModel::class,
        { viewModelStore },
        DefaultViewModelFactoryProvider(this),
        { defaultViewModelCreationExtras }
    )
    private val binding by lazy(LazyThreadSafetyMode.NONE) { RoomActivityBinding.inflate(layoutInflater) }
    private val roomAdapter by lazy { RoomListAdapter(RoomScreenLambda { position, _ -> selectRoom(position) }) }
    private var errorShown = false

    override fun finish() {
        super.finish()
        // Runs after super.finish() so that this close uses the fade-in and slide-to-left
        // animations.
        overridePendingTransition(R.anim.fade_in, R.anim.slide_to_left)
    }

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        // When the location check fails, setup stops here: no content view, no state observer and
        // no start intent.
        if (!isLocationValid()) return
        // Restores the saved state when there is one, otherwise starts from a fresh RoomState.
        // postValue is queued, so the observer registered below still gets this value.
        viewModel.state.postValue(b?.getParcelable<RoomState>("instance.state") ?: RoomState())
        setContentView(binding.root)
        binding.roomList.adapter = roomAdapter
        binding.roomList.setHasFixedSize(true)
        binding.roomList.itemAnimator = RoomSelectionAnimator().apply { changeDuration = 300 }
        binding.swipeRefresh.setOnRefreshListener { getRooms() }
        binding.toolbar.apply {
            setTitle(getString(R.string.rooms))
            setCloseButtonListener { finish() }
            endButton.apply {
                setText(getString(R.string.book))
                // The book button is only shown when room booking is enabled in the feature config
                isVisible = viewModel.featureConfigManager.state.roomMeetings.booking
                isEnabled = false
                setOnClickListener { viewModel.bookSelectedRoom() }
                setTag(R.id.analytics_tag, ElementTapped("book_room"))
            }
        }
        // Registered before RoomIntentStart is dispatched, so the states it produces reach
        // update().
        viewModel.state.observe(this, LiveDataObserverWrapper { update(it) })
        viewModel.dispatch(RoomIntentStart)
    }

    override fun onPause() {
        super.onPause()
        viewModel.dispatch(RoomIntentPause)
    }

    override fun onResume() {
        super.onResume()
        viewModel.dispatch(RoomIntentResume)
    }

    override fun onSaveInstanceState(out: Bundle) {
        super.onSaveInstanceState(out)
        // The saved copy is reset to BASE warnings with no error, so a restored screen does not
        // show the old error again.
        out.putParcelableIfSmall(
            "instance.state",
            viewModel.state.requireValue().copy(AnnouncementLocationWarnings.BASE, error = null)
        )
    }

    /** Pull to refresh: scans for nearby rooms again. */
    private fun getRooms() {
        binding.swipeRefresh.isRefreshing = false
        viewModel.dispatch(RoomIntentStart)
    }

    /** The tapped room becomes the selected one. */
    private fun selectRoom(position: Int) {
        viewModel.state.value = viewModel.state.requireValue().copy(selectedRoomIndex = position)
    }

    /**
     * Shows [state]: the rooms (placeholders while loading), the selected room, the book button
     * enabled once a room is selected, and an error as a snackbar.
     */
    private fun update(state: RoomState) {
        // As the first commit's render (RoomActivityCallback) does: the list is redrawn only when its rooms change, and
        // a new selection redraws the rows it leaves and takes (RoomSelectionAnimator animates room rows alone).
        if (roomAdapter.rooms != state.rooms) {
            roomAdapter.rooms = state.rooms
            roomAdapter.notifyDataSetChanged()
        }
        if (roomAdapter.selectedIndex != state.selectedRoomIndex) {
            roomAdapter.selectedIndex?.let { roomAdapter.notifyItemChanged(it) }
            roomAdapter.selectedIndex = state.selectedRoomIndex
            state.selectedRoomIndex?.let { roomAdapter.notifyItemChanged(it) }
        }
        binding.toolbar.endButton.isEnabled = state.selectedRoomIndex != null
        if (state.type == AnnouncementLocationWarnings.ERROR) {
            if (!errorShown) {
                val message = state.error?.messageResId ?: R.string.generic_error_message
                Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
                errorShown = true
            }
        } else {
            errorShown = false
        }
        if (state.type == AnnouncementLocationWarnings.ROOM_BOOKED) {
            // The home (request 1337) shows the booked room from "booked_message".
            setResult(1338, android.content.Intent().putExtra("booked_message", state.bookedRoomName))
            finish()
        }
    }
}
