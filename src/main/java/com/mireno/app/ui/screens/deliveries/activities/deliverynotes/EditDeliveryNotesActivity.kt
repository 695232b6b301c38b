/*
 * Lets the user edit delivery notes. The original notes come from the intent and are kept in
 * viewModel.notes, while the edited text lives in state.deliveryNotes. Each text change is sent to
 * the view model. The observer enables the end button only while the edited text differs from the
 * original. Pressing that button returns the edited text under result code 8221 and closes the
 * screen. Both the state and the original notes are written on save.
 */
package com.mireno.app.ui.screens.deliveries.activities.deliverynotes

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.mireno.app.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.EditDeliveryNotesBinding
import deliverynotes.EditDeliveryNotesMode
import app.ui.events.EditDeliveryNotesState
import app.ui.events.HiltEditDeliveryNotesActivity
import app.core4.putParcelableSafe as putParcelableIfSmall
import app.core4.requireValue
import kotlinx.coroutines.launch
import app.core.addTextChangedAction as setOnTextChanged

@AndroidEntryPoint
class EditDeliveryNotesActivity : HiltEditDeliveryNotesActivity() {
    private val viewModel by viewModels<EditDeliveryNotesViewModel>()
    private val binding by lazy(LazyThreadSafetyMode.NONE) { EditDeliveryNotesBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val savedState = savedInstanceState?.getParcelable<EditDeliveryNotesState>("instance.state")
        viewModel.notes = savedInstanceState?.getString("delivery-notes")
        viewModel.state.value = savedState ?: EditDeliveryNotesState()
        // The intent's notes become the original that edits are compared against; this is null
        // when the extra is absent.
        viewModel.notes = intent.extras?.getString("delivery-notes")
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.endButton.visibility = View.VISIBLE
        // The button starts disabled and is enabled only by the observer once the text differs
        // from the original.
        binding.toolbar.endButton.isEnabled = false
        binding.toolbar.setTitle(getString(R.string.edit_delivery_notes_title))
        binding.toolbar.closeButtonListener = { finish() }
        binding.toolbar.endButton.setOnClickListener {
            // Returns the text from the state rather than the field, so the result holds the last
            // change the view model applied.
            setResult(8221, Intent().putExtra("delivery-notes", viewModel.state.requireValue().deliveryNotes))
            finish()
        }
        // The view model updates deliveryNotes when it receives each text, not at the moment of
        // typing.
        binding.notes.setOnTextChanged { text ->
            viewModel.viewModelScope.launch { viewModel.optionsHolder.value.send(text) }
        }
        // Edited notes take precedence over the notes passed in
        binding.notes.setText(
            if (viewModel.state.requireValue().type != EditDeliveryNotesMode.BASE) {
                viewModel.state.requireValue().deliveryNotes
            } else {
                viewModel.notes
            },
        )

        viewModel.state.observe(this) { state ->
            binding.toolbar.endButton.isEnabled = state.deliveryNotes != viewModel.notes
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The type is reset to BASE on save. The original notes are stored separately so the
        // comparison survives a restore.
        outState.putParcelableIfSmall("instance.state", viewModel.state.requireValue().copy(type = EditDeliveryNotesMode.BASE))
        outState.putString("delivery-notes", viewModel.notes)
    }
}
