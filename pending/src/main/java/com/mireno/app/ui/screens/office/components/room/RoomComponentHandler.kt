/*
 * Binds the room list view to RoomComponentViewModel for one activity. On creation it attaches the
 * list adapter, registers itself as a lifecycle observer and observes the view model's state with
 * the activity as owner. Resume and pause events are forwarded to the view model as intents, which
 * start and stop beacon scanning there.
 */
package com.mireno.app.ui.screens.office.components.room

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import e1.RoomBinding
import app.base.BaseActivity
import n1.RoomItem
import o1.RoomStateObserver
import w2.RoomAdapter
import w2.RoomIntent

class RoomComponentHandler(
    private val activity: BaseActivity,
    private val binding: RoomBinding,
    private val viewModel: RoomComponentViewModel
) : LifecycleObserver {

    /**
     * Created on first access; init forces it, so the instance attached to the list is the same
     * one that later receives submitted lists.
     */
    private val adapter: Lazy<RoomAdapter> = lazy {
        RoomAdapter(RoomItemListener(this))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun startBeaconScan() {
        viewModel.sendIntent(RoomIntent.Lifecycle(Lifecycle.Event.ON_RESUME))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun stopBeaconScan() {
        viewModel.sendIntent(RoomIntent.Lifecycle(Lifecycle.Event.ON_PAUSE))
    }

    fun updateRooms(list: List<RoomItem>) {
        if (list.isNotEmpty()) {
            binding.placeholder.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE
            adapter.value.submitList(list)
        } else {
            binding.placeholder.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
        }
    }

    init {
        binding.recyclerView.apply {
            setHasFixedSize(false)
            adapter = this@RoomComponentHandler.adapter.value
            isNestedScrollingEnabled = true
        }
        activity.lifecycle.addObserver(this)
        // Because the activity is the lifecycle owner, observation ends automatically when the
        // activity is destroyed.
        viewModel.state.observe(activity, RoomStateObserver(this))
    }
}
