/*
 * Shows the delivery areas passed in the launching intent as a list, and returns the tapped area's
 * id and name under result code 8121 before closing. onCreate first puts a restored or fresh state
 * into BririMexViewModel. It then turns the parcelable array extra into picker items and sends
 * them, with the selected id, through the view model's channel. The view model copies them into
 * its state, and the observer pushes items and selection into the adapter. On save, the state is
 * stored with mode reset to BASE and the error cleared.
 */
package com.mireno.app.ui.screens.deliveries.activities.bririmex

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.mireno.app.R
import com.mireno.data.legacy.models.DeliveryArea
import dagger.hilt.android.AndroidEntryPoint
import databinding.PickerBinding
import bririmex.BririMexActivityBase
import bririmex.DeliveryAreaPickerArgs
import bririmex.BririMexState
import bririmex.PickerMode
import app.core4.putParcelableSafe as putParcelableIfSmall
import app.core4.requireValue
import kotlinx.coroutines.launch
import app.ui.picker.PickerAdapter
import app.ui.picker.PickerItem
import picker.PickerType
import timber.log.Timber

@AndroidEntryPoint
class BririMexActivity : BririMexActivityBase() {
    /**
     * Built as a field initializer, so the adapter exists before onCreate. A tap sets the result
     * and finishes the activity.
     */
    private val adapter = PickerAdapter(PickerType.DELIVERY_AREA) { item ->
        setResult(8121, Intent().putExtra("delivery-area-selected-id", item.id).putExtra("delivery-area-selected-name", item.name))
        finish()
    }

    private val viewModel by viewModels<BririMexViewModel>()
    private val binding by lazy(LazyThreadSafetyMode.NONE) { PickerBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val savedState = savedInstanceState?.getParcelable<BririMexState>("instance.state")
        // The state must hold a value before args are sent, because the view model's loop copies
        // from requireValue(). This synchronous set comes before the launch that sends them.
        viewModel.state.value = savedState ?: BririMexState()
        intent.getParcelableArrayExtra("delivery-areas")?.let { rawAreas ->
            val deliveryAreas = rawAreas.map { it as DeliveryArea }
            val pickerItems = deliveryAreas.map { PickerItem(it.id, it.name) }
            val selectedId = intent.getStringExtra("delivery-area-selected-id")
            val args = DeliveryAreaPickerArgs(selectedId, pickerItems)
            // The channel has no buffer, so send waits until the view model's loop receives it.
            // Launching keeps onCreate from waiting.
            viewModel.viewModelScope.launch { viewModel.optionsHolder.value.send(args) }
        } ?: run {
            // With the extra missing, the screen still opens with an empty list. The key set and
            // selected id are logged to help trace the caller.
            val keySet = intent.extras?.keySet()
            val selectedId = intent.getStringExtra("delivery-area-selected-id")
            Timber.e("Delivery areas list is NULL in BririMexActivity? keySet: $keySet selectedId: $selectedId")
        }
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.setCloseDisplayed(true)
        binding.toolbar.setTitle(getString(R.string.delivery_area_picker_title))
        binding.toolbar.closeButtonListener = { finish() }
        binding.recyclerView.adapter = adapter

        // Every state change replaces the adapter's items and selection and redraws all rows. A
        // null items list is shown as empty.
        viewModel.state.observe(this) { state -> adapter.items = state.items.orEmpty(); adapter.selectedID = state.selectedId; adapter.notifyDataSetChanged() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableIfSmall(
            "instance.state",
            viewModel.state.requireValue().copy(type = PickerMode.BASE, error = null),
        )
    }
}
