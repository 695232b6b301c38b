package com.mireno.app.ui.screens.directory.fragments.employeegroup

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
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
        binding.swipeRefreshLayout.setOnRefreshListener { loadGroup() }
        viewModel.uiState.observe(viewLifecycleOwner) { state -> EmployeeGroupDetailEffectHandler(this, 2).invoke(state) }
        if (savedInstanceState == null) {
            loadGroup()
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
