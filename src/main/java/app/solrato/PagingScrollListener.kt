/*
 * Scroll listener that asks the view model for the next coworker page when the list nears its end.
 * It skips the request while coworkers are loading or when the active list has no more pages.
 */
package app.solrato

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core4.requireValue
import app.geofence.db.StringUtils
import com.mireno.app.ui.dialogs.solrato.SolraToDialog

class PagingScrollListener(
    val dialog: SolraToDialog,
    val layoutManager: LinearLayoutManager,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val state = dialog.viewModel.state.requireValue()
        if (state.type != SearchType.LOADING_COWORKERS) {
            val viewModel = dialog.viewModel
            // The query picks which page flag applies, the same way EventHandler picks which list
            // to show: blank uses the full list, any other query the search results.
            val canLoadMore = if (StringUtils.isBlank(viewModel.state.requireValue().query)) {
                viewModel.state.requireValue().hasMorePages
            } else {
                viewModel.state.requireValue().searchedHasMorePages
            }

            if (canLoadMore) {
                val visibleItemCount = recyclerView.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

                // It fires once the visible range passes total minus two. For example, 20 items,
                // first visible 12 and 7 children give 19 > 18, so the next page is requested.
                if (totalItemCount > 0 && visibleItemCount + firstVisibleItem > totalItemCount - 2) {
                    dialog.viewModel.processIntent(CoworkerIntent.LoadNextPageIntent)
                }
            }
        }
    }
}
