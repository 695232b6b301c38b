package invites

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.schedule.invite.LoadMoreAction
import app.schedule.invite.SchedulingScreenHelper

/** Asks for the next page of employees once the list is scrolled to its last row. */
class EmployeeListScrollListener(
    private val recyclerView: RecyclerView,
    private val helper: SchedulingScreenHelper,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (dy > 0 && lastVisible >= layoutManager.itemCount - 1) {
            helper.viewModel.handleAction(LoadMoreAction)
        }
    }
}
