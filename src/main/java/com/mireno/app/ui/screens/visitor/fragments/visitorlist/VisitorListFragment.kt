/*
 * Shows the visitor list as sectioned rows and keeps its list state when the fragment is
 * recreated. The fragment-scoped VisitorListViewModel owns the list state, which
 * VisitorListObserver watches. The activity-scoped filter and visitor view models supply filtered
 * visitors and a force-refresh flag. submitVisitors turns the three status lists into status
 * headers, date headers and visitor rows for one adapter, with loading placeholders while the
 * first page loads. Scrolling and swipe-to-refresh go to VisitorScrollListener and
 * VisitorListRefreshListener.
 */
package com.mireno.app.ui.screens.visitor.fragments.visitorlist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.visitor.list.VisitorRowClickCallback
import com.mireno.app.R
import com.mireno.app.databinding.FragmentVisitorListBinding
import com.mireno.app.ui.screens.visitor.VisitorViewModel
import com.mireno.app.ui.screens.visitor.filter.VisitorFilterViewModel
import com.mireno.data.legacy.models.Visitor
import app.core4.putParcelableSafe
import app.core4.DateHelpers
import app.core4.LiveDataUtils
import app.core4.viewBinding
import app.visitor.list.VisitorListRefreshListener
import app.core.requireLayoutManager
import visitors.AmenityFragment
import app.visitor.list.DateHeader
import app.visitor.list.ListItem
import app.visitor.list.LoadingItem
import app.visitor.list.StatusHeader
import app.visitor.list.VisitorIntent
import app.visitor.list.VisitorItem
import app.visitor.list.VisitorSectionListAdapter
import app.visitor.list.VisitorListObserver
import app.visitor.list.VisitorListState
import app.visitor.list.VisitorFilterObserver
import app.visitor.list.VisitorScrollListener
import app.visitor.list.VisitorStateType as WorkplaceType

class VisitorListFragment : AmenityFragment() {

    /**
     * Scoped to this fragment, while the two view models below are shared with the activity.
     */
    val listViewModel: VisitorListViewModel by viewModels()
    private val filterViewModel: VisitorFilterViewModel by activityViewModels()
    val visitorViewModel: VisitorViewModel by activityViewModels()
    val visitorListBinding by viewBinding(FragmentVisitorListBinding::bind)
    /**
     * Created with the fragment, so it outlives each view; onViewCreated attaches it to each new
     * RecyclerView.
     */
    private val adapter = VisitorSectionListAdapter(VisitorRowClickCallback(this))
    override val layoutResId: Int = R.layout.fragment_visitor_list

    /** The screen's binding, as the state observer reads it. */
    val binding get() = visitorListBinding

    /** Shows or hides the progress view; see the companion's [updateProgressView]. */
    fun updateProgressView(isProgressVisible: Boolean) = Companion.updateProgressView(this, isProgressVisible)

    /** Shows the empty view instead of the list, or the list; see the companion's [updateEmptyView]. */
    fun updateEmptyView(show: Boolean) = Companion.updateEmptyView(this, show)

    /**
     * Builds one status section: its header, then the visitors sorted by arrival time and grouped
     * by day, each group under a date header. For three checked-in visitors, two on one day and
     * one on the next, the result is status header, date header, two rows, date header, one row.
     * An empty section gives an empty list.
     */
    fun buildVisitorItems(
        resId: Int,
        adapterItems: ArrayList<ListItem>,
        sectionItems: List<Visitor>,
    ): ArrayList<ListItem> {
        val items = ArrayList<ListItem>()

        // Only build items when the section has visitors
        if (sectionItems.isNotEmpty()) {
            // Add the status header if its not added yet
            if (!adapterItems.contains(StatusHeader(resId))) {
                // adapterItems holds the sections already built, so a status header equal to one
                // there is not added again.
                items.add(StatusHeader(resId))
            }

            // Group visitors by day and add date headers
            val groupedItems =
                sectionItems
                    .sortedBy { it.dateArrivalTime?.time }
                    .groupBy { DateHelpers.startOfDay(it.dateArrivalTime) }
            // groupBy keeps the order in which each day first appears, so after the sort the days
            // run from earliest to latest.
            for ((day, visitors) in groupedItems) {
                // Add date header
                val dateHeaderLabel = DateHelpers.formatDayLabel(requireContext(), day)
                // Only this section's items are checked, so the same day can get its own date
                // header again in a later section.
                if (!items.contains(DateHeader(dateHeaderLabel))) {
                    items.add(DateHeader(DateHelpers.formatDayLabel(requireContext(), day)))
                }
                items.addAll(visitors.map { VisitorItem(it) })
            }
        }

        return items
    }

    fun submitVisitors(
        upcomingVisitors: List<Visitor>?,
        checkedInVisitors: List<Visitor>?,
        completedVisitors: List<Visitor>?,
        isLoadingFirstPage: Boolean,
    ) {
        // Sections are added in the order checked in, upcoming, completed; a null list skips its
        // section.
        val adapterItems = ArrayList<ListItem>()

        checkedInVisitors?.let {
            adapterItems.addAll(
                buildVisitorItems(R.string.status_checked_in, adapterItems, it),
            )
        }

        upcomingVisitors?.let {
            adapterItems.addAll(
                buildVisitorItems(R.string.event_status_upcoming, adapterItems, it),
            )
        }

        completedVisitors?.let {
            adapterItems.addAll(
                buildVisitorItems(R.string.status_completed, adapterItems, it),
            )
        }

        // Add loading items
        if (adapterItems.isEmpty() && isLoadingFirstPage) {
            // Two placeholder rows stand in while the first page loads and no section has produced
            // rows.
            repeat(2) { adapterItems.add(LoadingItem) }
        }
        // The adapter gets the whole new list each time, and it replaces the one shown before.
        adapter.submitList(adapterItems)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A flag in the activity-scoped visitor state makes the list reload from page one when the
        // fragment is created.
        if (LiveDataUtils.requireValue(visitorViewModel.state).forceRefreshVisitorList) {
            listViewModel.refresh()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the list state under "instance.state", the key onViewCreated reads back.
        outState.putParcelableSafe(
            "instance.state",
            LiveDataUtils.requireValue(listViewModel.getState()),
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Restore state in case the fragment was recreated
        if (savedInstanceState != null) {
            // A restored state is marked RESTORE; if nothing was saved under the key, a default
            // VisitorListState replaces the current state.
            listViewModel.getState().value =
                savedInstanceState.getParcelable<VisitorListState>("instance.state")?.copy(
                    type = WorkplaceType.RESTORE,
                ) ?: VisitorListState()
        }

        // Set up the list with loading placeholders
        val layoutManager = visitorListBinding.visitorRecyclerView.requireLayoutManager() as LinearLayoutManager
        visitorListBinding.visitorRecyclerView.apply {
            setHasFixedSize(true)
            setAdapter(this@VisitorListFragment.adapter)
            // Two loading placeholders show until a state or filter update submits real rows.
            this@VisitorListFragment.adapter.submitList(listOf(LoadingItem, LoadingItem))
            // The scroll listener gets the layout manager, which the cast above requires to be a
            // LinearLayoutManager.
            addOnScrollListener(VisitorScrollListener(layoutManager, this@VisitorListFragment))
        }

        visitorListBinding.swipeRefresh.setOnRefreshListener(
            VisitorListRefreshListener(this),
        )

        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are added again for each new view.
        listViewModel.getState().observe(viewLifecycleOwner, Observer(VisitorListObserver(this)))
        val hostLiveData = filterViewModel.visitorsLiveData
        hostLiveData.observe(viewLifecycleOwner, Observer(VisitorFilterObserver(this)))
    }

    companion object {
        @JvmStatic
        fun updateProgressView(
            fragment: VisitorListFragment,
            isProgressVisible: Boolean,
        ) {
            fragment.run {
                visitorListBinding.progress.visibility = if (isProgressVisible) View.VISIBLE else View.GONE
            }
        }

        @JvmStatic
        fun updateEmptyView(
            fragment: VisitorListFragment,
            show: Boolean,
        ) {
            // The empty view and the list always get opposite visibilities.
            fragment.visitorListBinding.emptyContainer.visibility = if (show) View.VISIBLE else View.GONE
            fragment.visitorListBinding.visitorRecyclerView.visibility = if (show) View.GONE else View.VISIBLE
        }
    }
}
