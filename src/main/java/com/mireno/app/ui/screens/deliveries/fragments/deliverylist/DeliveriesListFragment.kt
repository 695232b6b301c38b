/*
 * Shows a paged list of deliveries backed by a view model shared with the host activity. On each
 * view creation it puts the saved list state, or a fresh one, into the view model while keeping
 * the view model's delivery areas. It then wires up the list, pull-to-refresh and a state
 * observer. Pull-to-refresh asks the view model for a forced reload, and state changes go to an
 * event handler. Saving state stores a copy reset to the base type with no error.
 */
package com.mireno.app.ui.screens.deliveries.fragments.deliverylist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels as viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.requireLayoutManager
import app.core4.putParcelableSafe as putParcelableIfSmall
import app.core4.requireValue
import app.core4.viewBinding
import app.databinding.FragmentDeliveriesListBinding
import com.mireno.app.R
import deliveries.BaseDeliveryFragment
import deliveries.DeliveriesListAdapter
import deliveries.DeliveriesListEventHandler
import deliveries.DeliveriesListState
import deliveries.ListItem
import deliveries.ListingKind
import deliveries.PaginationScrollListener

class DeliveriesListFragment : BaseDeliveryFragment() {

    /**
     * Scoped to the activity, so the view model and its state outlive this fragment's view.
     */
    val viewModel: DeliveriesListViewModel by viewModels()
    override val layoutResId = R.layout.fragment_deliveries_list
    val binding: FragmentDeliveriesListBinding by viewBinding(FragmentDeliveriesListBinding::bind)
    /**
     * Lazy, so one adapter serves every view this fragment instance creates.
     */
    val adapter: DeliveriesListAdapter by lazy { DeliveriesListAdapter(DeliveriesListEventHandler(this, 0)) }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The type is reset and the error dropped so a restored screen does not reopen in a
        // loading or error state.
        val liveState = viewModel.state.requireValue().copy(type = ListingKind.BASE, error = null)
        outState.putParcelableIfSmall("instance.deliveries_list", liveState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val state =
            savedInstanceState?.getParcelable<DeliveriesListState>("instance.deliveries_list") ?: DeliveriesListState()
        // This replaces the ViewModel state on every view creation with either the saved copy or a
        // fresh empty state.
        // It keeps the delivery areas the screen was opened with (InitializeArgumentsIntent).
        viewModel.state.value = state.copy(deliveryAreas = viewModel.state.requireValue().deliveryAreas)
        binding.deliveriesList.apply {
            adapter = this@DeliveriesListFragment.adapter
            setHasFixedSize(true)
            val layoutManager = requireLayoutManager() as LinearLayoutManager
            addOnScrollListener(PaginationScrollListener(layoutManager, this@DeliveriesListFragment)) // set pagination listener
        }

        // Pull-to-refresh forces a reload; bindDeliveries clears the spinner afterwards.
        binding.swipeRefresh.setOnRefreshListener { viewModel.load(true) }

        // Loading, loaded, error and navigation to the tapped delivery (DeliveriesListEventHandler's state role).
        viewModel.state.observe(viewLifecycleOwner, DeliveriesListEventHandler(this, 1)::invoke)
    }


    /**
     * Binds deliveries to the list and adapter
     * @param deliveries A list of [ListItem] containing deliveries
     */
    fun bindDeliveries(deliveries: List<ListItem>) {
        binding.deliveriesEmptyLayout.visibility = if (deliveries.isEmpty()) View.VISIBLE else View.GONE
        binding.deliveriesEmptyMessage.visibility = if (deliveries.isEmpty()) View.VISIBLE else View.GONE
        binding.deliveriesList.visibility = if (deliveries.isNotEmpty()) View.VISIBLE else View.GONE
        // With no rows the adapter keeps its previous items, and only the empty layout and message
        // are shown.
        if (deliveries.isNotEmpty()) {
            with(adapter) {
                items = deliveries
                // Redraws every row, since the whole list is replaced at once.
                notifyDataSetChanged()
            }
        } else {
            binding.deliveriesEmptyMessage.text = getString(R.string.error_message_empty_state)
        }
        // Runs on both branches, so the refresh spinner stops whether or not rows arrived.
        binding.swipeRefresh.isRefreshing = false
    }
}
