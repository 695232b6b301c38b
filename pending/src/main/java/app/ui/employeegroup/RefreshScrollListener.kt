/*
 * Forwards pull-to-refresh and scrolling to the fragment's view model: a refresh sends
 * GroupRefreshIntent, and reaching the bottom sends EmployeeIntent.
 */
package app.ui.employeegroup

import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mireno.app.ui.screens.directory.fragments.employeegroup.EmployeeGroupDetailFragment

class RefreshScrollListener(
    private val fragment: EmployeeGroupDetailFragment,
) : SwipeRefreshLayout.OnRefreshListener, NestedScrollView.OnScrollChangeListener {
    override fun onRefresh() {
        fragment.viewModel.handleIntent(GroupRefreshIntent)
    }

    override fun onScrollChange(
        scrollView: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        val lastChildItem = scrollView.getChildAt(scrollView.childCount - 1)
        if (lastChildItem != null) {
            // Fires only when scrolling down at or past the end, e.g. child 2000 px, view 800 px:
            // fires once scrollY is 1200 or more.
            if (scrollY > oldScrollY && scrollY >= lastChildItem.measuredHeight - scrollView.measuredHeight) {
                fragment.viewModel.handleIntent(EmployeeIntent)
            }
        }
    }
}
