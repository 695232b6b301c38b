/*
 * Loads the next page of deliveries in a way that depends on the listing kind. The base listing
 * advances its page counter and adds a loading footer before fetching. The without-upload listing
 * fetches straight away, and the with-upload listing does nothing.
 */
package deliveries

import com.mireno.app.ui.screens.deliveries.fragments.deliverylist.DeliveriesListViewModel
import app.core4.requireValue

suspend fun DeliveriesListViewModel.loadMore() {
    when (state.requireValue().type) {
        ListingKind.BASE -> {
            val s = state.requireValue()
            // This guard stops a second request while one page is still loading, and stops all
            // requests once no pages remain.
            if (!s.loadingMore && s.hasMorePages) {
                // Append the loading footer and request the next page
                state.value = s.copy(
                    loadingMore = true,
                    page = s.page + 1,
                    adapterItems = s.adapterItems + LoadingMore(ItemViewType.LOADING_MORE),
                )
                fetchDeliveries(false)
            }
        }
        ListingKind.WITHOUT_UPLOAD -> fetchDeliveries(true)
        ListingKind.WITH_UPLOAD -> {
        }
    }
}
