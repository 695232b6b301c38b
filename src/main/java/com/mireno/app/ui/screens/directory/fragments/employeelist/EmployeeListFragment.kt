/*
 * Shows a directory's employee rows and workplace groups from a view model scoped to the parent
 * fragment, and routes taps to employee detail, group creation or group detail. onViewCreated
 * wires the adapters, search, scroll and pull-to-refresh, renders the current state once, then
 * re-renders employees, groups and count on every state change. Resuming the current back stack
 * entry dispatches a refresh, and reloads the groups when a result flag is present. Each
 * navigation path ends by dispatching RESET and hiding the keyboard. Public accessors hand the
 * view model, binding and adapter to the search listener, scroll listener and state handler, which
 * take the fragment itself.
 */
package com.mireno.app.ui.screens.directory.fragments.employeelist

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.addCallback
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.mireno.app.R
import app.databinding.FragmentEmployeeListBinding
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.models.WorkplaceGroup
import com.mireno.app.ui.screens.directory.activities.DirectoryMode
import com.mireno.app.ui.screens.directory.activities.DirectoryViewModel
import com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailMode
import com.mireno.app.ui.screens.envoy.EnvoyViewModel
import com.mireno.data.legacy.models.Employee
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.Balloon
import app.core.KeyboardHelper
import app.core.applyDefaultStyle
import dagger.hilt.android.AndroidEntryPoint
import app.ui.employees.EmployeeAdapter
import app.ui.employees.EmployeeListAction2
import app.ui.employees.DividerListItem
import app.garraro.EmployeeListAdapter
import app.ui.employees.GroupListAdapter
import app.ui.employees.GroupStatus
import app.ui.employees.EmployeeListStateHandler
import app.ui.employees.EmployeeListStateType
import app.ui.employees.ToggleFavoriteIntent
import app.ui.employees.EmployeeListBaseFragment
import app.ui.employees.EmployeeSearchListener
import app.ui.employees.GroupItem
import app.ui.employees.ScrollListener
import app.bottomtab.BottomTabEvent
import java.io.Serializable
import java.util.Locale
import javax.inject.Inject
import app.ui.employees.EmployeeListDestination as EmployeeListAction
import tooltips.attachTooltipWhenReady
import app.analytics2.ElementTapped
import app.core4.navigateSafely
import extensions.navigateWithArgs as navigateTo
import app.core4.requireValue
import app.core4.viewBinding

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class EmployeeListFragment : EmployeeListBaseFragment() {
    @Inject lateinit var keyboardManager: KeyboardHelper

    override val layoutResId = R.layout.fragment_employee_list
    private val binding by viewBinding(FragmentEmployeeListBinding::bind)
    /**
     * Built lazily on first access in onViewCreated. It reads the current user's employeeId and
     * the two feature flags once, so later changes to them do not reach an existing adapter. The
     * selection mode, by contrast, is read from the activity-scoped DirectoryViewModel at each
     * tap. The star callback sends ToggleFavoriteIntent, which the view model runs through
     * FavoriteToggler.
     */
    private val employeeAdapter by lazy {
        EmployeeAdapter(GroupStatus.DIRECTORY_GROUPS, employeeListViewModel.userManager.currentUser?.employeeId, null,
            employeeListViewModel.featureConfigManager.state.employeeFavoriting, employeeListViewModel.featureConfigManager.state.employeeSignInStatus,
            // A row opens the coworker's profile; in employee selection (DirectoryActivity) the handler picks them.
            { row -> if (directoryViewModel.state.requireValue().mode == DirectoryMode.EMPLOYEE_SELECTION) EmployeeListStateHandler(this, 0)(row)
                else navigate(EmployeeListAction.EMPLOYEE_DETAIL, row.first, null) },
            { model, _ -> employeeListViewModel.dispatch(ToggleFavoriteIntent(model)) })
    }
    /**
     * A tapped group is always passed along, which the checkNotNull in navigate's GROUP_DETAIL
     * branch depends on.
     */
    private val groupListAdapter by lazy {
        GroupListAdapter { group -> navigate(EmployeeListAction.GROUP_DETAIL, null, group) }
    }
    /**
     * Activity-scoped, so every fragment of the hosting activity gets this same instance.
     */
    val directoryViewModel: DirectoryViewModel by activityViewModels()
    val envoyViewModel: EnvoyViewModel by activityViewModels()
    /**
     * Owned by the parent fragment, so the list state, page and query outlive this fragment's view
     * and instance as long as the parent lives.
     */
    private val employeeListViewModel: EmployeeListViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle. The first back press disables the callback and
        // re-dispatches the press, so it reaches the next enabled callback or the activity
        // default. The callback stays disabled afterwards.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        // Captured once per view; when null, neither back stack observer is registered.
        val currentBackStackEntry = findNavController().currentBackStackEntry
        // Every ON_RESUME of the entry dispatches REFRESH, the first resume included, as does each
        // return from a screen above. The view model answers by resetting to page 1, clearing the
        // rows and reloading with the current query.
        val directoryListener = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                employeeListViewModel.dispatch(EmployeeListAction2.REFRESH)
            }
        }
        // The entry's lifecycle outlives this view, so the observer is removed again on the view's
        // ON_DESTROY below; otherwise each view recreation would stack another refresh.
        currentBackStackEntry?.lifecycle?.addObserver(directoryListener)

        // Stop listening to the back stack entry once the view is gone.
        viewLifecycleOwner.lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    currentBackStackEntry?.lifecycle?.removeObserver(directoryListener)
                }
            }
        )
        // A group saved, renamed or deleted on the screens above leaves a flag on this entry; the
        // groups are reloaded when it resumes.
        currentBackStackEntry?.let { entry ->
            val groupResults = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    val results = entry.savedStateHandle
                    // The non-short-circuit `or` removes both keys even when the first is present.
                    // With `||`, a leftover second flag would trigger another group reload on the
                    // next resume. DividerListItem makes the view model call loadGroups.
                    if ((results.remove<Boolean>("KEY_REFRESH_GROUP_LIST") != null) or (results.remove<Boolean>("KEY_GROUP_REFRESH") != null)) {
                        employeeListViewModel.dispatch(DividerListItem.INSTANCE)
                    }
                }
            }
            entry.lifecycle.addObserver(groupResults)
            // Same cleanup as above, so a recreated view does not add a second group observer.
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) entry.lifecycle.removeObserver(groupResults)
            })
        }
        binding.createGroupButton.apply {
            // The button is hidden in EMPLOYEE_SELECTION mode, using the mode held in the list
            // view model's state.
            val hasReservationPrompt = employeeListViewModel.state.requireValue().mode != DirectoryMode.EMPLOYEE_SELECTION
            visibility = if (hasReservationPrompt) View.VISIBLE else View.GONE
            val secondaryColor = employeeListViewModel.userManager.getSecondaryColor()
            setTextColor(secondaryColor)
            setOnClickListener {
                navigate(EmployeeListAction.NEW_GROUP, null, null)
            }
            setTag(R.id.employee_adapter, ElementTapped("new_group"))
        }

        binding.employeeListRecyclerView.run {
            adapter = employeeAdapter
            // Without an animator, the rows rebuilt on every state emission swap in place without
            // change animations.
            itemAnimator = null
        }

        // A separate ScrollListener instance also serves as the refresh listener below; both are
        // bound to this fragment.
        binding.nestedScrollView.setOnScrollChangeListener(ScrollListener(this))

        binding.groupsRecyclerView.run {
            adapter = groupListAdapter
            itemAnimator = null
        }

        // Fetch current state
        val state = employeeListViewModel.state.requireValue()
        // Renders the current value right away. observe below also delivers the latest value once
        // the view is started, so the same state is drawn twice.
        val query = state.searchQuery
        val isLoadingMore = state.isLoadingMore
        val employees = state.employeeList
        updateEmployeeList(query, employees, isLoadingMore)
        updateGroupList(state.groupList)
        // Counts the rows loaded so far, across fetched pages, not a server total.
        updateEmployeeCount(employees.size)

        binding.searchView.run {
            setOnSearchClickListener {
                employeeListViewModel.dispatch(EmployeeListAction2.SHOW_SEARCH)
            }
            setOnQueryTextListener(
                EmployeeSearchListener(this@EmployeeListFragment)
            )
        }
        binding.swipeRefresh.run {
            // Pull-to-refresh is off while picking an employee.
            isEnabled = employeeListViewModel.state.requireValue().mode != DirectoryMode.EMPLOYEE_SELECTION
            setOnRefreshListener(ScrollListener(this@EmployeeListFragment))
        }

        // The results count and footer appear only when the employeeGroups flag is on and the
        // screen is not in selection mode.
        val roomsVisible = employeeListViewModel.featureConfigManager.state.employeeGroups && employeeListViewModel.state.requireValue().mode != DirectoryMode.EMPLOYEE_SELECTION
        binding.resultsCount.visibility = if (roomsVisible) View.VISIBLE else View.GONE
        binding.resultsFooter.visibility = if (roomsVisible) View.VISIBLE else View.GONE

        binding.toolbar.apply {
        }

        binding.walkthrough.run {
            imageView.visibility = View.GONE
            titleView.apply {
                setText(R.string.employee_list_fragment_text)
                visibility = View.VISIBLE
            }
            actionView.visibility = View.GONE
            imageView.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        employeeListViewModel.state.observe(viewLifecycleOwner) { employeeListState ->
            updateEmployeeList(employeeListState.searchQuery, employeeListState.employeeList, employeeListState.isLoadingMore)
            updateGroupList(employeeListState.groupList)
            updateEmployeeCount(employeeListState.employeeList.size)
            // A toggled favorite flips its row's star and shows the notice.
            if (employeeListState.type == EmployeeListStateType.FAVORITE_TOGGLED) EmployeeListStateHandler(this, 2)(employeeListState)
        }
        BottomTabEvent.BOTTOM_TAB_CHANGE_IDLE.markIdle()
    }

    /**
     * An empty list shows the empty-groups view; a non-empty one goes through showGroups, which
     * may also show the one-time tooltip. The adapter always receives the mapped items, an empty
     * list included.
     */
    private fun updateGroupList(groups: List<WorkplaceGroup>) {
        if (groups.isNullOrEmpty()) {
            binding.groupsRecyclerView.visibility = View.GONE
            binding.emptyGroupsView.visibility = View.VISIBLE
        } else {
            showGroups()
        }
        val groupItems = ArrayList<GroupItem>()
        for (group in groups) {
            groupItems.add(GroupItem(group))
        }
        groupListAdapter.submitList(groupItems)
        // Runs on every state emission, because the observer always calls this method. Any state
        // change therefore ends the pull-to-refresh spinner, not only a finished group load.
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * The no-results text appears only when the list is empty and the query is non-blank. An empty
     * list with a blank query, as on the first load, keeps the recycler visible for whatever items
     * the adapter builds.
     */
    private fun updateEmployeeList(query: String, employees: List<EmployeeListModel>, isLoadingMore: Boolean) {
        if (employees.isNullOrEmpty() && !query.isBlank()) {
            // The query is formatted into the message, so the user sees what matched nothing.
            binding.employeeListNoResults.text = getString(R.string.employee_group_detail_effect_handler_new_text, query)
            binding.employeeListRecyclerView.visibility = View.GONE
            binding.employeeListNoResults.visibility = View.VISIBLE
        } else {
            showEmployeeResults()
        }
        employeeAdapter.buildItems(null, employees, isLoadingMore, false)
    }

    private fun updateEmployeeCount(itemCount: Int) {
        // Below 50, the plural resource gets the count as both quantity and format argument: 3
        // rows yields the "3 …" form. At 50 or more, a fixed string is shown instead.
        val formattedCount = if (itemCount < 50) {
            resources.getQuantityString(R.plurals.employee_list_fragment, itemCount, itemCount, Locale.getDefault())
        } else {
            getString(R.string.employee_list_fragment)
        }
        binding.resultsCount.text = formattedCount
    }

    private fun showEmployeeResults() {
        binding.apply {
            employeeListRecyclerView.visibility = View.VISIBLE
            employeeListNoResults.visibility = View.GONE
        }
    }

    /**
     * The flag is saved before the balloon is built, so the tooltip is attempted at most once per
     * preferences store, even if it never attaches. arrowPosition 0.75f puts the arrow three
     * quarters along the balloon.
     */
    fun showGroups() {
        binding.apply {
            groupsRecyclerView.visibility = View.VISIBLE
            emptyGroupsView.visibility = View.GONE
        }
        val envoyPreferences = employeeListViewModel.envoyPreferences
        if (!envoyPreferences.hasSeenNewGroupToolTip) {
            envoyPreferences.hasSeenNewGroupToolTip = true
            // Show a tooltip bubble to let user know they can create new groups.
            val context = requireContext()
            val group = Balloon.Builder(context).apply {
                applyDefaultStyle(context)
                setTextResource(R.string.employee_list_fragment_text_2)
                arrowOrientationRules = ArrowOrientationRules.ALIGN_ANCHOR
                arrowPosition = 0.75f
            }.build()
            binding.createGroupButton.attachTooltipWhenReady(group)
        }
    }

    /**
     * Every branch, including the empty fallback, falls through to the RESET dispatch and the
     * keyboard hide.
     */
    private fun navigate(action: EmployeeListAction, model: EmployeeListModel?, workplaceGroup: WorkplaceGroup?) {
        val controller = findNavController()
        when (action) {
            EmployeeListAction.EMPLOYEE_DETAIL -> {
                val mode = EmployeeDetailMode.DIRECTORY
                // Throws IllegalStateException with this message when no row is passed; the row
                // tap always supplies row.first.
                checkNotNull(model) {
                    "No employee provided when navigating to EMPLOYEE_DETAIL."
                }
                // Opens the detail in DIRECTORY mode with the employee only: no desk, a
                // reservation date of 0L and displayDesk false.
                controller.navigateSafely(
                    R.id.employee_list_fragment,
                    bundleOf(
                        "mode" to mode,
                        "employee" to model.employee,
                        "employeeDesk" to null,
                        "reservationDate" to 0L,
                        "displayDesk" to false
                    )
                )
            }
            EmployeeListAction.NEW_GROUP -> {
                controller.navigateSafely(R.id.employee_list_fragment_3)
            }
            EmployeeListAction.GROUP_DETAIL -> {
                checkNotNull(workplaceGroup) {
                    "No group when navigating to group detail?"
                }
                val bundle = Bundle()
                // Picks the bundle type at runtime. The group is stored as Parcelable if its class
                // implements that, otherwise as Serializable; if it implements neither, only the
                // null groupId is put.
                if (Parcelable::class.java.isAssignableFrom(WorkplaceGroup::class.java)) {
                    bundle.putParcelable("group", workplaceGroup as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(WorkplaceGroup::class.java)) {
                    bundle.putSerializable("group", workplaceGroup as Serializable)
                }
                bundle.putString("groupId", null)
                controller.navigateTo(R.id.employee_list_fragment_2, bundle)
            }
            else -> {}
        }
        // Dispatched after the navigation call returns.
        employeeListViewModel.dispatch(EmployeeListAction2.RESET)
        // Ensure keyboard is hidden after navigation
        keyboardManager.hideKeyboard(binding.employeeListRecyclerView)
    }


    /** The view model, as the list's helpers (search, scroll, state handler) reach it. */
    fun viewModel(): EmployeeListViewModel = employeeListViewModel

    /**
     * Exposes the same binding the private methods use, so it is only usable while the view
     * exists.
     */
    fun binding(): FragmentEmployeeListBinding = binding

    /** The employee rows' adapter, as the state handler reaches it. */
    val adapter: EmployeeAdapter get() = employeeAdapter

    /**
     * Returns the same instance as adapter.
     */
    fun presenter(): EmployeeAdapter = employeeAdapter

    /**
     * Unlike the no-argument showGroups, which only switches visibility and the tooltip, this runs
     * the full render, including submitting the list and stopping the spinner.
     */
    fun showGroups(groups: List<WorkplaceGroup>) = updateGroupList(groups)

    /**
     * Same rendering the state observer performs for the employee rows.
     */
    fun showEmployees(query: String, employees: List<EmployeeListModel>, isLoadingMore: Boolean) =
        updateEmployeeList(query, employees, isLoadingMore)

    /**
     * Goes through the same under-50 plural rule as the state observer.
     */
    fun updateCount(itemCount: Int) = updateEmployeeCount(itemCount)

    /** Back to the employee rows after a reset. */
    fun resetList() = showEmployeeResults()

    /** Placeholder rows stand in the employee list while it loads. */
    fun showPlaceholders() = showEmployeeResults()

    /** Opens [destination] with the employee or group the state carries. */
    fun refreshEmployees(destination: EmployeeListAction, employee: EmployeeListModel?, group: WorkplaceGroup?) =
        navigate(destination, employee, group)
}
