package app.visitor.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mireno.app.ui.screens.visitor.fragments.visitorlist.VisitorListFragment

/**
 * A [RecyclerView.OnScrollListener] implementation responsible for detecting when the user is scrolling
 * and nearing the end of a paginated visitor list, it triggers loading of the next page of data.
 */
class VisitorScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val fragment : VisitorListFragment
) : RecyclerView.OnScrollListener() {

    // total number and last visible
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        // Example: the first visible position is 40, 8 rows are on screen and there are 50 items.
        // Then last is 48, which is above 40, so the next page is requested. This repeats on every
        // scroll event past that point.
        val visible: Int = recyclerView.childCount
        val total: Int = layoutManager.itemCount
        val last: Int =
            visible + layoutManager.findFirstVisibleItemPosition()
        if (last > 0 && total > 2 && last > total - 10) {
            fragment.listViewModel.dispatchAction(BundleData)
        }
    }
}
