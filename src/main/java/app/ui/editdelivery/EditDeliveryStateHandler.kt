/*
 * Single-argument function object whose kind, chosen at construction, selects one of three
 * activity callbacks. Kind 0 ignores its argument, finishes the activity and applies the edit
 * enter and exit animations. Kind 1 dispatches a recipient click to the view model, and every
 * other kind treats its argument as an EditDeliveryState and renders it. Rendering switches on the
 * state's type to show an indefinite error snackbar, fill the binding's footer texts, return the
 * delivery as a result, or launch a picker activity for a result. After that switch it shows the
 * loading view only for LOADING, and every kind returns Unit.
 */
package app.ui.editdelivery

import android.content.Intent
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import com.mireno.app.R
import com.mireno.app.ui.screens.deliveries.activities.zenbetro.ZenbeTroActivity
import com.mireno.app.ui.screens.deliveries.activities.bririmex.BririMexActivity
import com.mireno.app.ui.screens.deliveries.activities.deliverynotes.EditDeliveryNotesActivity
import com.mireno.app.ui.screens.deliveries.activities.editdelivery.EditDeliveryActivity
import com.mireno.app.ui.screens.directory.activities.DirectoryActivity
import com.mireno.app.ui.screens.directory.activities.DirectoryMode
import app.core.showErrorSnackbarForActivity
import app.ui.editdelivery.DeliveryLoadState.ERROR
import app.ui.editdelivery.DeliveryLoadState.LOADED
import app.ui.editdelivery.DeliveryLoadState.LOADING
import app.ui.editdelivery.DeliveryLoadState.SAVED
import app.ui.editdelivery.DeliveryLoadState.SELECT_AREA
import app.ui.editdelivery.DeliveryLoadState.SELECT_CARRIER
import app.ui.editdelivery.DeliveryLoadState.SELECT_NOTES
import app.ui.editdelivery.DeliveryLoadState.SELECT_RECIPIENT
import app.ui.editdelivery.DeliveryLoadState.CARRIER_PICKER
import app.ui.editdelivery.DeliveryLoadState.RECIPIENT_PICKER
import app.ui.editdelivery.DeliveryLoadState.EDIT_NOTES
import kotlin.jvm.internal.Lambda

class EditDeliveryStateHandler(private val activity: EditDeliveryActivity, private val kind: Int) : Lambda<Any>(1), (Any) -> Any {
    override fun invoke(p1: Any): Any {
        when (kind) {
            // The argument p1 is unused here; the transition override follows finish so the
            // closing uses the edit animations.
            0 -> activity.finish().also {
                activity.overridePendingTransition(R.anim.delivery_edit_enter, R.anim.delivery_edit_exit)
            }
            1 -> {
                activity.viewModel.dispatchAction(RecipientClickedEvent)
            }
            else -> with(p1 as EditDeliveryState) {
                when (type) {
                    ERROR -> {
                        activity.showErrorSnackbarForActivity(error, duration = Snackbar.LENGTH_INDEFINITE)
                    }
                    LOADED -> {
                        // A LOADED state must carry a delivery; a null delivery throws
                        // IllegalStateException instead of rendering blank fields.
                        val actualDelivery = delivery ?: throw IllegalStateException("No delivery when delivery is loaded?")

                        activity.binding.apply {
                            // Each footer falls back to the same placeholder string when its value
                            // is null; notes also fall back when empty, so notes of "" show the
                            // placeholder.
                            recipientView.footerText = actualDelivery.recipientName ?: activity.getString(R.string.edit_delivery_state_handler_text)
                            carrierView.footerText = actualDelivery.carrierName ?: activity.getString(R.string.edit_delivery_state_handler_text)
                            areaView.footerText = actualDelivery.deliveryAreaName ?: activity.getString(R.string.edit_delivery_state_handler_text)
                            toolbar.endButtonEnabled = canSave
                            notesView.footerText = actualDelivery.notes.takeUnless { it.isNullOrEmpty() } ?: activity.getString(R.string.edit_delivery_state_handler_text)

                            toolbar.endButtonEnabled = canSave
                        }
                    }
                    SAVED -> {
                        Intent().apply {
                            // The delivery is put under the key "delivery" even when null, and
                            // result code 9101 is set before finish so the caller receives it.
                            putExtra("delivery", delivery)
                        }.also {
                            activity.setResult(9101, it)
                        }
                        activity.finish()
                        activity.overridePendingTransition(R.anim.delivery_edit_enter, R.anim.delivery_edit_exit)
                    }
                    SELECT_AREA -> {
                        // SELECT_AREA requires the area list to be loaded; the !! throws
                        // NullPointerException when it is null. The list is sent as an array
                        // together with the currently selected area id.
                        val deliveryAreas = deliveryAreas!!

                        Intent(activity, BririMexActivity::class.java).apply {
                            putExtra("delivery-areas", deliveryAreas.toTypedArray())
                            putExtra("delivery-area-selected-id", areaId)
                        }.also {
                            activity.startActivityForResult(it, 8120)
                        }
                    }
                    // Two state types share each picker branch, and each picker uses its own
                    // request code (8120 areas, 8020 carriers, 15330 recipients, 8220 notes) so
                    // the returning results can be told apart.
                    SELECT_CARRIER, CARRIER_PICKER -> {
                        Intent(activity, ZenbeTroActivity::class.java).apply {
                            putExtra("currently-selected-carrier-id", carrierId)
                        }.also {
                            activity.startActivityForResult(it, 8020)
                        }
                    }
                    SELECT_RECIPIENT, RECIPIENT_PICKER -> {
                        val requestedDirectoryMode = DirectoryMode.EMPLOYEE_SELECTION
                        Intent(activity, DirectoryActivity::class.java).apply {
                            putExtra("EXTRA_MODE", requestedDirectoryMode)
                        }.also {
                            activity.startActivityForResult(it, 15330)
                        }
                    }
                    SELECT_NOTES, EDIT_NOTES -> {
                        Intent(activity, EditDeliveryNotesActivity::class.java).apply {
                            putExtra("delivery-notes", notes)
                        }.also {
                            activity.startActivityForResult(it, 8220)
                        }
                    }
                    else -> {}
                }
                // Runs after every state type, including the ones with no branch, so the loading
                // indicator hides as soon as the type is anything but LOADING.
                activity.binding.loadingView.isVisible = type == LOADING
            }
        }
        return Unit
    }
}
