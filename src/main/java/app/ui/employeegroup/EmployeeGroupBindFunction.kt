/*
 * Builds a FragmentEmployeeGroupBinding from an inflated view by looking up each required child by
 * id in a fixed order. Each lookup runs only if the one before it found its view, and id is
 * updated before every lookup. Because of this, the first missing view makes control fall through
 * to a single exception that names that id. When all nine children are present, the walkthrough
 * child is bound through WalkthroughBinding, and the root is cast to RelativeLayout to build the
 * result.
 */
package app.ui.employeegroup

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import app.databinding.FragmentEmployeeGroupBinding
import app.databinding.WalkthroughBinding
import com.mireno.app.ui.views.EnvoyProgressBar

/**
 * As a function object it can be passed wherever a (View) -> FragmentEmployeeGroupBinding is
 * expected, and it holds no state between calls.
 */
object EmployeeGroupBindFunction : (View) -> FragmentEmployeeGroupBinding {
    override fun invoke(view: View): FragmentEmployeeGroupBinding {
        // Tracks the id being looked up so a missing view can be reported
        var id = R.id.fragment_employee_group_progress_bar
        // findChildViewById searches the descendants of view for the id and yields null when none
        // matches.
        val progressBar = ViewBindings.findChildViewById<EnvoyProgressBar>(view, id)
        if (progressBar != null) {
            id = R.id.fragment_employee_group_empty_text
            val emptyText = ViewBindings.findChildViewById<TextView>(view, id)
            if (emptyText != null) {
                id = R.id.fragment_employee_group_empty_view
                val emptyView = ViewBindings.findChildViewById<NestedScrollView>(view, id)
                if (emptyView != null) {
                    id = R.id.fragment_employee_group_empty_description
                    val emptyDescription = ViewBindings.findChildViewById<TextView>(view, id)
                    if (emptyDescription != null) {
                        id = R.id.fragment_employee_group_list
                        val list = ViewBindings.findChildViewById<RecyclerView>(view, id)
                        if (list != null) {
                            id = R.id.fragment_employee_group_search_bar
                            val searchBar = ViewBindings.findChildViewById<SearchView>(view, id)
                            if (searchBar != null) {
                                id = R.id.fragment_employee_group_swipe_to_refresh
                                val swipeToRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id)
                                if (swipeToRefresh != null) {
                                    id = R.id.fragment_employee_group_toolbar_top
                                    val toolbarTop = ViewBindings.findChildViewById<Toolbar>(view, id)
                                    if (toolbarTop != null) {
                                        id = R.id.fragment_employee_group_empty_view_walkthrough
                                        // The walkthrough is looked up as a plain View because it
                                        // is the root of an included layout, and the next line
                                        // binds that layout separately.
                                        val walkthrough = ViewBindings.findChildViewById<View>(view, id)
                                        if (walkthrough != null) {
                                            val walkthroughBinding = WalkthroughBinding.bind(walkthrough)
                                            // The cast expects the root to be a RelativeLayout.
                                            // Any other root type throws ClassCastException here
                                            // rather than the missing-view error below.
                                            return FragmentEmployeeGroupBinding(view as RelativeLayout,
                                                progressBar,
                                                emptyText,
                                                emptyView,
                                                emptyDescription,
                                                list,
                                                searchBar,
                                                swipeToRefresh,
                                                toolbarTop,
                                                walkthroughBinding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds the id that failed. For
        // example, if the list is absent, the message names the fragment_employee_group_list
        // resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
