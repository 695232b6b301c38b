/*
 * Shows the visitor filter screen. It inflates a binding and shares a filter view model with the
 * hosting activity. It keeps four status rows in step with the model's visitor data and sends
 * filter changes from row clicks. The three lambda classes give createViewModelLazy the activity's
 * store, extras and factory, so the model is scoped to the activity, not the fragment. On destroy
 * the fragment sends a cleared event to that model.
 */
package app.visitor.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewmodel.CreationExtras
import app.analytics2.ElementTapped as ScreenEventObject
import app.databinding.VisitorFilterBinding
import app.shared.VisitorsFilterButton as RecipientType
import app.ui.listeners.FilterRowClickListener
import app.visitor.filter2.StatusFilter
import app.visitor.filter2.VisitorFilterEvent
import com.mireno.app.R
import com.mireno.app.ui.screens.visitor.filter.VisitorFilterViewModel
import com.mireno.app.ui.views.FilterRowView

/**
 * Supplies the activity's default creation extras to match the activity-scoped store and factory.
 */
class ActivityExtrasLambda(
    private val fragment: VisitorFilterFragment
) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}

class VisitorFilterFragment : BaseFilterFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws, since it is lateinit.
     */
    lateinit var binding: VisitorFilterBinding

    // Shared with the hosting activity
    val viewModel: VisitorFilterViewModel by createViewModelLazy(
        VisitorFilterViewModel::class,
        ActivityOwnerLambda(this),
        ActivityExtrasLambda(this),
        ActivityFactoryLambda(this)
    )

    /**
     * A row is selected only when its filter equals the current one, so a null current filter
     * deselects all rows; the tag attaches a screen event with the status name.
     */
    private fun updateFilterRow(row: FilterRowView, filter: StatusFilter, currentFilter: StatusFilter?) {
        row.currentlySelected = currentFilter == filter
        row.setTag(R.id.employee_adapter, ScreenEventObject("visitor_status", filter.name))
    }

    /**
     * Inflates without attaching to the container and stores the binding before returning its
     * root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        VisitorFilterBinding
            .inflate(inflater, container, false)
            .also { binding = it }
            .root

    override fun onDestroy() {
        super.onDestroy()
        // Sent after super.onDestroy; the activity-scoped model still receives it.
        viewModel.updateFilter(VisitorFilterEvent.Cleared)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so the
        // binding rows are only touched while they exist.
        viewModel.visitorsLiveData.observe(viewLifecycleOwner) {
            updateFilterRow(binding.all, StatusFilter.ALL, it.statusFilter)
            updateFilterRow(binding.expected, StatusFilter.EXPECTED, it.statusFilter)
            updateFilterRow(binding.signedIn, StatusFilter.SIGNED_IN, it.statusFilter)
            updateFilterRow(binding.signedOut, StatusFilter.SIGNED_OUT, it.statusFilter)
        }

        binding.allVisitors.setOnClickListener(VisitorFilterClickListener(this))
        binding.myVisitors.setOnClickListener(ElementTappedClickListener(this))

        // Each status row gets its own filter, the row itself, the matching recipient type and the
        // value 1.
        val all = binding.all
        all.setOnClickListener(
            FilterRowClickListener(this, StatusFilter.ALL, all, RecipientType.ALL_STATUSES, 1)
        )
        val expected = binding.expected
        expected.setOnClickListener(
            FilterRowClickListener(this, StatusFilter.EXPECTED, expected, RecipientType.EXPECTED_STATUSES, 1)
        )
        val signedIn = binding.signedIn
        signedIn.setOnClickListener(
            FilterRowClickListener(this, StatusFilter.SIGNED_IN, signedIn, RecipientType.SIGNED_IN_STATUSES, 1)
        )
        val signedOut = binding.signedOut
        signedOut.setOnClickListener(
            FilterRowClickListener(this, StatusFilter.SIGNED_OUT, signedOut, RecipientType.SIGNED_OUT_STATUSES, 1)
        )
    }

    override fun viewName(): String = "visitors_filter"
}
