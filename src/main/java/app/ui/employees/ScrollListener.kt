/*
 * Turns pull-to-refresh and bottom-of-scroll events in EmployeeListFragment into view-model
 * dispatches. A refresh always dispatches SpacerListItem, then dispatches DividerListItem only
 * when the employeeGroups feature is on and the mode isn't EMPLOYEE_SELECTION. Scrolling down to
 * the bottom dispatches SpacerListItem again.
 */
package app.ui.employees

import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mireno.app.ui.screens.directory.activities.DirectoryMode
import com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListFragment
import app.core4.LiveDataUtils

class ScrollListener(
    val fragment: EmployeeListFragment
) : SwipeRefreshLayout.OnRefreshListener, NestedScrollView.OnScrollChangeListener {
    override fun onRefresh() {
        fragment.viewModel().dispatch(SpacerListItem.INSTANCE)
        if (fragment.viewModel().featureConfigManager.state.employeeGroups) {
            val state = LiveDataUtils.requireValue(fragment.viewModel().stateLiveData()) as EmployeeListState

            if (state.mode != DirectoryMode.EMPLOYEE_SELECTION) {
                fragment.viewModel().dispatch(DividerListItem.INSTANCE)
            }
        }
    }

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // A scroll view with no children gives null here and ends the handler.
        val listEnd = v.getChildAt(v.childCount - 1) ?: return
        val diff = listEnd.measuredHeight - v.measuredHeight
        val descending = scrollY > oldScrollY

        if (!descending) return
        // With a 2000 px child in an 800 px view, diff is 1200, so only downward scrolls that
        // reach 1200 or more dispatch. Scrolls with an unchanged scrollY return early.
        if (scrollY < diff) return

        fragment.viewModel().dispatch(SpacerListItem.INSTANCE)
    }
}
