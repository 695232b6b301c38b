package com.mireno.app.ui.screens.room

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import com.mireno.app.R
import app.zalrero.LiveDataObserverWrapper
import app.analytics2.ElementTapped
import com.mireno.app.databinding.RoomActivityBinding
import com.mireno.app.room.AnnouncementLocationWarnings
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
    private val roomAdapter by lazy { RoomListAdapter() }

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
                isVisible = viewModel.featureConfigManager.featureConfig.roomBooking.enabled
                isEnabled = false
                setOnClickListener { startActivity(BookRoomActivity.createIntent(it.context)) }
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
}
