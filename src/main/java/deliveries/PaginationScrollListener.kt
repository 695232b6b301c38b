package deliveries

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mireno.app.ui.screens.deliveries.fragments.deliverylist.DeliveriesListFragment

class PaginationScrollListener(
        val layoutManager: LinearLayoutManager,
        val fragment: DeliveriesListFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val visibleItemCount = recyclerView.childCount
        val totalItemCount = layoutManager.itemCount

        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

        // request the next page once fewer than 10 items remain below the visible ones
        // ... while the last page came back full and no page is loading.
        val state = fragment.viewModel.state.value
        if (firstVisibleItem + visibleItemCount > totalItemCount - 10 && state != null && state.hasMorePages && state.type != ListingKind.LOADING) {
            // E.g. first visible 35, 8 on screen, 50 total: 43 > 40, so a page is requested. This
            // repeats on every scroll event near the end.
            fragment.viewModel.dispatch(DeliveriesLoadIntent(isRefresh = false))
        }
    }
}
