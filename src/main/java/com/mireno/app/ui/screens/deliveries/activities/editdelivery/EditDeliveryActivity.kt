/*
 * Runs the delivery edit screen. onCreate seeds EditDeliveryViewModel's state from the saved
 * bundle, or from a fresh EditDeliveryState, then dispatches the delivery to edit, wires the
 * toolbar and row-arrow clicks to view-model actions, and renders each state change through
 * EditDeliveryStateHandler. Picker results arrive in onActivityResult and become selection
 * intents. State must be set before anything is dispatched, because the view model's setError and
 * showDelivery copy it through requireValue.
 */
package com.mireno.app.ui.screens.deliveries.activities.editdelivery

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.editdelivery.AreaClickedEvent
import app.ui.editdelivery.CarrierClickedEvent
import app.ui.editdelivery.DeliveryClickedEvent
import app.ui.editdelivery.EditDeliveryStateHandler
import app.ui.editdelivery.NotesClickedEvent
import app.ui.editdelivery.RecipientClickedEvent
import androidx.activity.viewModels
import com.mireno.app.ui.models.DeliveryItem
import com.mireno.data.legacy.models.Employee
import app.databinding.FragmentEditDeliveryBinding
import app.ui.editdelivery.AreaSelectedIntent
import app.ui.editdelivery.CarrierSelectedIntent
import app.ui.editdelivery.DeliveryLoadState
import app.ui.editdelivery.EditDeliveryState
import app.ui.editdelivery.NotesEditedIntent
import app.ui.editdelivery.RecipientSelectedIntent
import app.ui.editdelivery.SetDeliveryIntent
import app.card.DeliveryCarrier
import app.core4.putParcelableSafe as putParcelableValue
import app.core4.requireValue

class EditDeliveryActivity : Hilt_EditDeliveryActivity() {

    /**
     * The viewModels delegate scopes this to the activity, so the same instance survives
     * recreation, but onCreate still replaces its state.
     */
    val viewModel: EditDeliveryViewModel by viewModels()

    /**
     * Inflated on first access, which is setContentView in onCreate. NONE skips synchronization,
     * so read it from the main thread.
     */
    val binding: FragmentEditDeliveryBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentEditDeliveryBinding.inflate(layoutInflater)
    }

    /* Lifecycle */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val restoredState = savedInstanceState?.getParcelable<EditDeliveryState>("instance.state")
        // Set on every creation: without a saved bundle, the screen starts from a new
        // EditDeliveryState even if the view model still held an older one.
        viewModel.state.value = restoredState ?: EditDeliveryState()

        // Intent extras survive recreation, so after a restore the restored delivery, with the
        // user's edits, is dispatched instead of the intent's. Extras without "delivery" and no
        // restored delivery make onCreate throw.
        intent.extras?.let {
            val delivery = restoredState?.delivery ?: it.getParcelable<DeliveryItem>("delivery")
                ?: error("No delivery argument?")
            viewModel.dispatchAction(SetDeliveryIntent(delivery))
        } ?: run {
            // In this branch no SetDeliveryIntent is sent, so the delivery must already be in the
            // state set just above.
            if (viewModel.state.requireValue().delivery == null) {
                error("No extras and no delivery set in viewModel?")
            }
        }

        // This is the first read of binding, so the layout is inflated here, before the listeners
        // below are attached.
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.toolbar.closeButtonListener = ::onCloseClick
        binding.toolbar.endButtonListener = ::onSaveClick
        binding.recipientView.setArrowClickListener(::onChangeRecipient)
        binding.areaView.setArrowClickListener(::onChangeArea)
        binding.carrierView.setArrowClickListener(::onChangeCarrier)
        binding.notesView.setArrowClickListener(::onChangeDeliveryNote)

        // Observing last means the first render, the value set above, is delivered once the
        // activity starts, with every listener already attached.
        viewModel.state.observe(this, ::updateView)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The load type goes back to BASE and the error is dropped, so a recreated screen does not
        // reappear loading or showing an old error, while the delivery and edits are kept.
        outState.putParcelableValue(
            "instance.state",
            viewModel.state.requireValue().copy(type = DeliveryLoadState.BASE, error = null)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Each branch needs both its request code and its matching result code. Any other pair,
        // such as a cancelled picker returning RESULT_CANCELED, is ignored.
        if (requestCode == 15330 && resultCode == 15331) {
            val employee: Employee = data?.getParcelableExtra("EXTRA_EMPLOYEE")
                ?: error("No employee on RESULT_SELECT_EMPLOYEE?")
            viewModel.dispatchAction(RecipientSelectedIntent(employee.id, employee.name))

        } else if (requestCode == 8020 && resultCode == 8021) {
            val carrier: DeliveryCarrier = data?.getParcelableExtra("carrier")
                ?: error("No carrier on RESULT_CARRIER_SELECTED?")
            viewModel.dispatchAction(CarrierSelectedIntent(carrier))

        } else if (requestCode == 8120 && resultCode == 8121) {
            // The null check on data here lets the second read below use data without a safe call.
            val id = data?.getStringExtra("delivery-area-selected-id")
                ?: error("No deliveryAreaId on RESULT_DELIVERY_AREA_SELECTED?")
            val name = data.getStringExtra("delivery-area-selected-name")
                ?: error("No deliveryAreaName on RESULT_DELIVERY_AREA_SELECTED?")
            viewModel.dispatchAction(AreaSelectedIntent(id, name))

        } else if (requestCode == 8220 && resultCode == 8221) {
            // Unlike the other branches, a missing note is not an error: null is passed on in
            // NotesEditedIntent.
            val deliveryNote = data?.getStringExtra("delivery-notes")
            viewModel.dispatchAction(NotesEditedIntent(deliveryNote))
        }
    }

    /* View callbacks: each sends the action whose handler in ViewModelEventCollector (kind 3) does the named step. */

    /** Closes the screen with the edit exit animation. */
    fun onCloseClick(view: View) {
        // Runs the handler directly with Unit rather than going through the view model's channel.
        EditDeliveryStateHandler(this, 0).invoke(Unit)
    }

    /** Saves the delivery. */
    fun onSaveClick(view: View) {
        viewModel.dispatchAction(RecipientClickedEvent)
    }

    /** Opens the recipient picker. */
    fun onChangeRecipient() {
        viewModel.dispatchAction(CarrierClickedEvent)
    }

    /** Loads the delivery areas and opens the area picker. */
    fun onChangeArea() {
        viewModel.dispatchAction(NotesClickedEvent)
    }

    /** Opens the carrier picker. */
    fun onChangeCarrier() {
        viewModel.dispatchAction(AreaClickedEvent)
    }

    /** Opens the notes editor. */
    fun onChangeDeliveryNote() {
        viewModel.dispatchAction(DeliveryClickedEvent)
    }

    /** Renders [state]. */
    fun updateView(state: EditDeliveryState) {
        // Called by the state observer for each value the view model sets or posts.
        EditDeliveryStateHandler(this, 2).invoke(state)
    }
}
