/*
 * Shows filter rows for the deliveries list: pendingExemptions and signatureExemptions, under
 * exemptionsHeading, appear only when the list view model's feature flag is on. Below them are the
 * status rows all, pending and picked up. onCreateView inflates the layout, checks each required
 * child view in turn and builds the binding. onViewCreated then sets visibility, analytics tags,
 * the starting selection and click listeners. Taps write to the activity-scoped
 * DeliveriesListViewModel, and mark updates the row highlights at once.
 */
package app.deliveries.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.analytics2.ElementTapped
import app.databinding.FragmentDeliveriesFilterBinding
import com.mireno.app.R
import com.mireno.app.ui.screens.deliveries.DeliveriesViewModel
import com.mireno.app.ui.screens.deliveries.fragments.deliverylist.DeliveriesListViewModel
import com.mireno.app.ui.views.FilterRowView
import deliveries.DeliveryStatusFilter
import deliveries.FilterTappedIntent as DeskFilters
import deliveries.SetStatusFilterIntent
import app.base.HiltTrackedFragment as BaseFragment

@StabilityInferred(parameters = 0)

class DeliveriesFilterFragment : BaseFragment() {

    /**
     * Assigned only in onCreateView, when every required view is found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDeliveriesFilterBinding

    val deliveriesViewModel: DeliveriesViewModel by activityViewModels()
    /**
     * activityViewModels shares this instance with the host activity and its other fragments, so
     * filter changes made here reach them.
     */
    val listViewModel: DeliveriesListViewModel by activityViewModels()

    /**
     * A row starts selected only when its filter equals listViewModel.syncStatus; for example,
     * PENDING selects only sortPending. A tap dispatches the row's filter and highlights it among
     * the three status rows without waiting for syncStatus to change.
     */
    fun bindFilterRow(view: FilterRowView, syncStatusFilter: DeliveryStatusFilter) {
        val isCurrentlySelected = listViewModel.syncStatus == syncStatusFilter
        with(view) {
            currentlySelected = isCurrentlySelected
            // Tags the row with its label under "delivery_status" so taps can be reported for
            // analytics.
            setTag(R.id.analytics_data, ElementTapped("delivery_status", view.labelText))
            setOnClickListener {
                listViewModel.dispatchAction(SetStatusFilterIntent(syncStatusFilter))
                // Inside with(view) the receiver is the row, so the binding is reached through the
                // fragment.
                this@DeliveriesFilterFragment.binding.run { mark(view, sortAll, sortPending, sortPickedUp) }
            }
        }
    }

    /** Shows [chosen] of [rows] as chosen and the others not, as soon as it is tapped. */
    private fun mark(chosen: FilterRowView, vararg rows: FilterRowView) = rows.forEach { it.currentlySelected = it === chosen }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_deliveries_filter, container, false)
        // Tracks the id being looked up so a missing view can be reported
        var missingId = R.id.pending_exemptions
        // Lookups run in a fixed order, and the first missing view stops the chain; for example,
        // if sort_all is absent, missingId stays R.id.sort_all.
        val pendingExemptions = ViewBindings.findChildViewById<FilterRowView>(view, R.id.pending_exemptions)
        if (pendingExemptions != null) {
            missingId = R.id.sort_all
            val sortAll = ViewBindings.findChildViewById<FilterRowView>(view, R.id.sort_all)
            if (sortAll != null) {
                missingId = R.id.divider_view
                val dividerView = ViewBindings.findChildViewById<View>(view, R.id.divider_view)
                if (dividerView != null) {
                    missingId = R.id.deliveries_filter_fragment
                    // This TextView is only checked for presence; it is not passed into the
                    // binding.
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.deliveries_filter_fragment) != null) {
                        missingId = R.id.exemptions_heading
                        val exemptionsHeading = ViewBindings.findChildViewById<View>(view, R.id.exemptions_heading)
                        if (exemptionsHeading != null) {
                            missingId = R.id.signature_exemptions
                            val signatureExemptions = ViewBindings.findChildViewById<FilterRowView>(view, R.id.signature_exemptions)
                            if (signatureExemptions != null) {
                                missingId = R.id.sort_pending
                                val sortPending = ViewBindings.findChildViewById<FilterRowView>(view, R.id.sort_pending)
                                if (sortPending != null) {
                                    missingId = R.id.sort_picked_up
                                    val sortPickedUp = ViewBindings.findChildViewById<FilterRowView>(view, R.id.sort_picked_up)
                                    if (sortPickedUp != null) {
                                        // The cast requires the layout's root to be a
                                        // ConstraintLayout; any other root throws
                                        // ClassCastException.
                                        val root = view as ConstraintLayout
                                        binding = FragmentDeliveriesFilterBinding(
                                            root, pendingExemptions, sortAll, dividerView, exemptionsHeading,
                                            signatureExemptions, sortPending, sortPickedUp, 1
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the recorded id into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One flag sets the visibility of all three recipient-type views; GONE also removes the
        // space they take up.
        val isFeatureEnabled = listViewModel.isFeatureEnabled
        binding.pendingExemptions.setVisibility(if (isFeatureEnabled) View.VISIBLE else View.GONE)
        binding.signatureExemptions.setVisibility(if (isFeatureEnabled) View.VISIBLE else View.GONE)
        binding.exemptionsHeading.setVisibility(if (isFeatureEnabled) View.VISIBLE else View.GONE)

        // Recipient type filter rows
        binding.pendingExemptions.apply {
            setTag(R.id.analytics_data, ElementTapped("delivery_recipient_type", labelText))
        }
        binding.signatureExemptions.apply {
            setTag(R.id.analytics_data, ElementTapped("delivery_recipient_type", labelText))
        }

        // Selection comes from cursor: null selects pendingExemptions and non-null selects
        // signatureExemptions, so exactly one of them starts selected.
        binding.pendingExemptions.currentlySelected = listViewModel.cursor == null

        binding.signatureExemptions.currentlySelected = listViewModel.cursor != null

        binding.pendingExemptions.setOnClickListener {
            // Clearing the cursor brings back the unnarrowed list; mark then highlights only this
            // row.
            listViewModel.cursor = null
            mark(binding.pendingExemptions, binding.pendingExemptions, binding.signatureExemptions)
        }

        binding.signatureExemptions.setOnClickListener {
            // The cursor narrows the list to the current user's deliveries.
            listViewModel.cursor = listViewModel.userId
            mark(binding.signatureExemptions, binding.pendingExemptions, binding.signatureExemptions)
        }

        // Delivery status filter rows
        bindFilterRow(binding.sortAll, DeliveryStatusFilter.ALL)
        bindFilterRow(binding.sortPending, DeliveryStatusFilter.PENDING)
        bindFilterRow(binding.sortPickedUp, DeliveryStatusFilter.PICKED_UP)
        // DeskFilters is FilterTappedIntent under an import alias. It is dispatched once each time
        // the view is created, after all rows are bound.
        listViewModel.dispatchAction(DeskFilters)
    }

    /**
     * Fixed screen name for this fragment.
     */
    override fun viewName(): String = "deliveries_filter"


}
