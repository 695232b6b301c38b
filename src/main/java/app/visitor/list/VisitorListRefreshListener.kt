package app.visitor.list

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mireno.app.ui.screens.visitor.fragments.visitorlist.VisitorListFragment

/**
 * Pull-to-refresh of the visitor list (the visitor role, kind 18, of the shrinker-merged
 * CallbackDispatcher): reloads the list from its first page.
 */
class VisitorListRefreshListener(
    private val fragment: VisitorListFragment,
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.listViewModel.refresh()
    }
}
