/*
 * Creates the typed binding for the employee list layout from its inflated root view. Each
 * required child is looked up by id in a fixed sequence, and each lookup runs only if the previous
 * one found its view. The variable id always holds the id last tried, so when a lookup fails the
 * exception names that view. On success the root is cast to RelativeLayout and the walkthrough
 * child is wrapped in its own binding.
 */
package app.ui.employees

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
import app.databinding.FragmentEmployeeListBinding
import app.databinding.WalkthroughBinding

/**
 * Binds the employee list layout, failing on the first required view that is missing.
 */
object FragmentEmployeeListBinder: (View) -> FragmentEmployeeListBinding
{
    // p1 must be the root of the employee list layout; even when all children are found, the cast
    // at the end throws ClassCastException if the root is not a RelativeLayout.
    override fun invoke(p1: View): FragmentEmployeeListBinding
    {
        // id is reassigned before every lookup because the failure path after the nested ifs reads
        // it to report which view was missing; for example, if the toolbar is absent, id still
        // holds R.id.toolbar when the method falls through.
        var id = R.id.complete_list_count
        val completeListCount = ViewBindings.findChildViewById<TextView>(p1, id)

        // Because of the nesting, a missing view skips every later lookup, so only the first
        // missing id is reported even when several are absent.
        if (completeListCount != null)
        {
            id = R.id.complete_list_scroller
            val completeListScroller = ViewBindings.findChildViewById<NestedScrollView>(p1, id)

            if (completeListScroller != null)
            {
                id = R.id.departmentName
                val departmentName = ViewBindings.findChildViewById<TextView>(p1, id)

                if (departmentName != null)
                {
                    id = R.id.employeeList
                    val employeeList = ViewBindings.findChildViewById<RecyclerView>(p1, id)

                    if (employeeList != null)
                    {
                        id = R.id.employeeSearch
                        val employeeSearch = ViewBindings.findChildViewById<SearchView>(p1, id)

                        if (employeeSearch != null)
                        {
                            id = R.id.swipeRefresh
                            val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(p1, id)

                            if (swipeRefresh != null)
                            {
                                id = R.id.toolbar
                                val toolbar = ViewBindings.findChildViewById<Toolbar>(p1, id)

                                if (toolbar != null)
                                {
                                    id = R.id.toolbar_subtitle
                                    val toolbarSubtitle = ViewBindings.findChildViewById<TextView>(p1, id)

                                    if (toolbarSubtitle != null)
                                    {
                                        id = R.id.toolbar_title
                                        val toolbarTitle = ViewBindings.findChildViewById<TextView>(p1, id)

                                        if (toolbarTitle != null)
                                        {
                                            id = R.id.topSelectList
                                            val topSelectList = ViewBindings.findChildViewById<RecyclerView>(p1, id)

                                            if (topSelectList != null)
                                            {
                                                id = R.id.txt_widget_description
                                                val widgetDescription = ViewBindings.findChildViewById<TextView>(p1, id)

                                                if (widgetDescription != null)
                                                {
                                                    // The walkthrough modal is found as a plain View and
                                                    // then handed to WalkthroughBinding.bind, which
                                                    // builds the nested binding for that included
                                                    // layout.
                                                    id = R.id.walkThroughModal
                                                    val walkThroughModal = ViewBindings.findChildViewById<View>(p1, id)

                                                    if (walkThroughModal != null)
                                                    {
                                                        // The constructor receives the children in the order
                                                        // they were looked up, with the root first and the
                                                        // nested walkthrough binding last.
                                                        return FragmentEmployeeListBinding(
                                                                p1 as RelativeLayout,
                                                                completeListCount,
                                                                completeListScroller,
                                                                departmentName,
                                                                employeeList,
                                                                employeeSearch,
                                                                swipeRefresh,
                                                                toolbar,
                                                                toolbarSubtitle,
                                                                toolbarTitle,
                                                                topSelectList,
                                                                widgetDescription,
                                                                WalkthroughBinding.bind(walkThroughModal))
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null, since every successful path returns above;
        // getResourceName turns the numeric id into its resource name for the message.
        val missingId = p1.resources.getResourceName(id)
        // Throwing here instead of returning a nullable result means callers never receive a
        // partially filled binding.
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
