/*
 * Shows a carrier picker. It restores or creates state and sends the currently selected carrier id
 * to CarrierPickerViewModel, which loads the carriers. The resulting state is drawn as a list
 * through the picker adapter. Tapping a carrier returns it as a DeliveryCarrier under result code
 * 8021 and closes the screen. Saved state drops mode and error, so a restored screen starts in
 * base mode.
 */
package com.mireno.app.ui.screens.deliveries.activities.zenbetro

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.zenbetro.ZenbeTroActivityBase
import app.zenbetro.CarrierPickerArgs
import zenbetro.CarrierPickerMode
import app.zenbetro.ZenbeTroState
import com.mireno.app.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.PickerBinding
import app.core4.putParcelableSafe as putParcelableIfSmall
import app.core4.requireValue
import kotlinx.coroutines.launch
import app.ui.picker.PickerAdapter
import app.card.DeliveryCarrier
import picker.PickerType

@AndroidEntryPoint
class ZenbeTroActivity : ZenbeTroActivityBase() {
    private val viewModel by viewModels<CarrierPickerViewModel>()

    private val adapter by lazy {
        // Lazy, so the adapter is built when it is first read, where it is attached to the list.
        PickerAdapter(PickerType.CARRIER) { item ->
            setResult(8021, Intent().putExtra("carrier", DeliveryCarrier(item.id, item.name)))
            finish()
        }
    }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { PickerBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val savedState = savedInstanceState?.getParcelable<ZenbeTroState>("instance.state")
        // postValue applies the state on a later main-thread pass rather than at once.
        viewModel.state.postValue(savedState ?: ZenbeTroState())
        // Hands the currently selected carrier to the view model
        val args = CarrierPickerArgs(intent.extras?.getString("currently-selected-carrier-id"))
        // The send waits until the view model's loop takes it. Each arrival starts a network load
        // of the carriers.
        viewModel.viewModelScope.launch { viewModel.filterHolder.value.send(args) }
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.setTitle(getString(R.string.carrier_picker_title))
        binding.toolbar.setCloseDisplayed(true)
        binding.toolbar.closeButtonListener = { finish() }
        binding.recyclerView.adapter = adapter

        // Each state change replaces the adapter's list and selection and redraws every row.
        viewModel.state.observe(this) { state -> adapter.items = state.items; adapter.selectedID = state.selectedId; adapter.notifyDataSetChanged() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Mode is reset and the error cleared, so a restored picker shows the list without a stale
        // error.
        outState.putParcelableIfSmall(
            "instance.state",
            viewModel.state.requireValue().copy(type = CarrierPickerMode.BASE, error = null),
        )
    }
}
