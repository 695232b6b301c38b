/*
 * Looks up each view the group detail screen uses once, when the binding is built from the
 * inflated root, so later accesses are field reads rather than new searches of the view tree.
 */
package com.mireno.app.ui.screens.directory.fragments.employeegroup

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.mireno.app.R

/** The views of fragment_employee_group_detail that [EmployeeGroupDetailFragment] and its state renderer use. */
class EmployeeGroupDetailViews(private val root: View) : ViewBinding {
    /**
     * Both showGroupName and updateHeader write the group's name here.
     */
    val groupName: TextView = root.findViewById(R.id.group_name)
    val memberCount: TextView = root.findViewById(R.id.group_member_count)
    val searchInput: EditText = root.findViewById(R.id.group_search_input)
    val addMembersButton: View = root.findViewById(R.id.group_add_members)
    val overflowButton: View = root.findViewById(R.id.group_overflow)
    val swipeRefreshLayout: SwipeRefreshLayout = root.findViewById(R.id.group_swipe_refresh)
    /**
     * Gets its layout manager and adapter in onViewCreated; showContent shows it and hides
     * emptyStateText.
     */
    val recyclerView: RecyclerView = root.findViewById(R.id.group_members_list)
    val emptyStateText: TextView = root.findViewById(R.id.group_empty_state_text)
    val progressBar: ProgressBar = root.findViewById(R.id.group_progress_bar)

    /**
     * The same view the ids were looked up in.
     */
    override fun getRoot(): View = root
}
