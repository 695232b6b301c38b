package com.mireno.app.ui.screens.directory.fragments.employeegroup

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.hilt.base.GroupAction
import app.ui.employeegroup.DeskSlotSelected as OverflowMenuIntent
import app.ui.employeegroup.GroupActionSelectedIntent
import app.ui.employeegroup.StatelessGroupDetailIntent as GroupRefreshIntent
import app.ui.employeegroup.GroupRenamedIntent
import app.core4.requireValue
import app.ui.employeegroup.HiltFragmentBase
import app.core4.viewBinding
import app.ui.employeegroup.DetailFragmentLambda
import app.ui.employeegroup.EmployeeGroupDetailEffectHandler
import app.ui.employeegroup.EmployeeGroupDetailState
import app.ui.employeegroup.InitArgumentsIntent
import app.ui.employees.EmployeeAdapter
import com.mireno.app.R
import com.mireno.app.ui.models.WorkplaceGroup

/**
 * A workplace group of the directory: its name, its member count and its members, searchable,
 * with adding members, favoriting and opening a member. The state is drawn by
 * [EmployeeGroupDetailEffectHandler]; the arguments are "group" (a WorkplaceGroup) or "groupId".
 */
class EmployeeGroupDetailFragment : HiltFragmentBase() {

    override val layoutResId = R.layout.fragment_employee_group_detail

    val binding: EmployeeGroupDetailViews by viewBinding(::EmployeeGroupDetailViews)

    val viewModel: EmployeeGroupDetailViewModel by viewModels()

    /** Built on first use (DetailFragmentLambda kind 1) with this screen's row and favorite clicks. */
    val employeeAdapter: Lazy<EmployeeAdapter> = lazy { DetailFragmentLambda(this, 1).invoke() as EmployeeAdapter }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = employeeAdapter.value
        binding.searchInput.doAfterTextChanged { EmployeeGroupDetailEffectHandler(this, 1).invoke(it?.toString().orEmpty()) }
        binding.addMembersButton.setOnClickListener { DetailFragmentLambda(this, 0).invoke() }
        binding.overflowButton.setOnClickListener { viewModel.processIntent(OverflowMenuIntent.INSTANCE) }
        binding.swipeRefreshLayout.setOnRefreshListener { loadGroup() }
        viewModel.uiState.observe(viewLifecycleOwner) { state -> EmployeeGroupDetailEffectHandler(this, 2).invoke(state) }
        findNavController().currentBackStackEntry?.let { entry ->
            val results = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_RESUME) takeResults(entry) }
            entry.lifecycle.addObserver(results)
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) entry.lifecycle.removeObserver(results)
            })
        }
        if (savedInstanceState == null) {
            loadGroup()
        }
    }

    /**
     * Carries out what the screens above handed back on this back stack entry when it resumes: a
     * group action chosen in the menu, a changed member list, or a new name; the directory's list
     * is flagged to reload its groups after the last two.
     */
    private fun takeResults(entry: NavBackStackEntry) {
        val results = entry.savedStateHandle
        val action = results.remove<GroupAction>("KEY_GROUP_ACTION")
        val refresh = results.remove<Boolean>("KEY_GROUP_REFRESH")
        val newName = results.remove<String>("KEY_GROUP_RENAME_GROUP")
        when {
            action != null -> viewModel.processIntent(GroupActionSelectedIntent(action))
            refresh != null -> viewModel.processIntent(GroupRefreshIntent.INSTANCE)
            newName != null -> viewModel.processIntent(GroupRenamedIntent(newName))
        }
        if (refresh != null || newName != null) {
            findNavController().previousBackStackEntry?.savedStateHandle?.set("KEY_REFRESH_GROUP_LIST", true)
        }
    }

    /** Loads the group of the arguments (again). */
    private fun loadGroup() {
        val arguments = DetailFragmentLambda(this, 2).invoke() as Bundle
        @Suppress("DEPRECATION")
        val group = arguments.getParcelable<WorkplaceGroup>("group") ?: viewModel.uiState.requireValue().group
        viewModel.processIntent(InitArgumentsIntent(group, group?.id ?: arguments.getString("groupId")))
    }

    companion object {
        /** Shows [group]'s name as the screen's title. */
        fun showGroupName(fragment: EmployeeGroupDetailFragment, group: WorkplaceGroup) {
            fragment.binding.groupName.text = group.name
        }

        /** Shows [state]'s members of [group] in the list. */
        fun updateHeader(fragment: EmployeeGroupDetailFragment, state: EmployeeGroupDetailState, group: WorkplaceGroup) {
            fragment.binding.groupName.text = group.name
            EmployeeAdapter.submitEmployees(fragment.employeeAdapter.value, state.employeeList, state.isLoadingMore)
        }

        /** Shows how many members are listed. */
        fun updateEmployeeCount(fragment: EmployeeGroupDetailFragment, count: Int) {
            fragment.binding.memberCount.text =
                fragment.resources.getQuantityString(R.plurals.employee_group_member_count, count, count)
        }

        /** Shows the list in place of the empty-search text. */
        fun showContent(fragment: EmployeeGroupDetailFragment) {
            fragment.binding.emptyStateText.visibility = View.GONE
            fragment.binding.recyclerView.visibility = View.VISIBLE
        }
    }
}
