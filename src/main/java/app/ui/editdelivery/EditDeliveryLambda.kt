/*
 * Zero-argument function object whose behavior is picked by the integer kind given at
 * construction, so one class serves several callbacks of EditDeliveryActivity. Kinds 0 to 3
 * dispatch a click event to the activity's view model. Kind 4 inflates the edit-delivery layout
 * and builds its view binding. Kind 5 returns the activity's view model store, and any other kind
 * returns its default view model creation extras. The click kinds return Unit, so callers must
 * cast the result according to the kind they constructed.
 */
package app.ui.editdelivery

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import com.mireno.app.ui.screens.deliveries.activities.editdelivery.EditDeliveryActivity
import com.mireno.app.ui.views.EnvoyProgressBar
import com.mireno.app.ui.views.EnvoyToolbar
import com.mireno.app.ui.views.ItemLineTextView
import app.databinding.FragmentEditDeliveryBinding
import kotlin.jvm.internal.Lambda

class EditDeliveryLambda(private val activity: EditDeliveryActivity, private val kind: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // The kind is fixed at construction; any value outside 0 to 5 falls through to the
        // creation extras branch.
        return when (kind) {
            0 -> {
                activity.viewModel.dispatchAction(CarrierClickedEvent)
                Unit
            }
            1 -> {
                activity.viewModel.dispatchAction(AreaClickedEvent)
                Unit
            }
            2 -> {
                activity.viewModel.dispatchAction(NotesClickedEvent)
                Unit
            }
            3 -> {
                activity.viewModel.dispatchAction(DeliveryClickedEvent)
                Unit
            }
            4 -> {
                val layoutInflater = activity.layoutInflater
                // The layout is inflated with no parent and attachToRoot false, so the root comes
                // back detached; the cast of that root to ConstraintLayout below throws
                // ClassCastException if the layout root is another type.
                val view = layoutInflater.inflate(R.layout.fragment_edit_delivery, null, false)
                // Tracks the id of the first required child view that is missing.
                var missingId = R.id.carrier_view
                // Children are looked up in a fixed order: carrier, area, loading, toolbar, notes,
                // recipient. missingId is advanced just before each lookup so that, at the first
                // null, it names the view that failed; for example, if carrier and area are found
                // but loading_view is absent, missingId stays R.id.loading_view.
                val carrierView = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.carrier_view)
                if (carrierView != null) {
                    missingId = R.id.area_view
                    val areaView = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.area_view)
                    if (areaView != null) {
                        missingId = R.id.loading_view
                        val loadingView = ViewBindings.findChildViewById<EnvoyProgressBar>(view, R.id.loading_view)
                        if (loadingView != null) {
                            missingId = R.id.toolbar_5
                            val toolbar = ViewBindings.findChildViewById<EnvoyToolbar>(view, R.id.toolbar_5)
                            if (toolbar != null) {
                                missingId = R.id.notes_view
                                val notesView = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.notes_view)
                                if (notesView != null) {
                                    missingId = R.id.recipient_view
                                    val recipientView = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.recipient_view)
                                    if (recipientView != null) {
                                        return FragmentEditDeliveryBinding(
                                            view as ConstraintLayout,
                                            carrierView,
                                            areaView,
                                            loadingView,
                                            toolbar,
                                            notesView,
                                            recipientView,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null; the resource name of missingId goes
                // into the message, and a NullPointerException is thrown rather than returning a
                // partial binding.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // Kind 5 and the fallback branch return the activity's own ViewModel store and
            // creation extras unchanged.
            5 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
