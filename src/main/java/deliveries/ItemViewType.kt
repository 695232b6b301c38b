package deliveries

import androidx.annotation.LayoutRes
import com.mireno.app.R

/**
 * Row kinds of the deliveries list and the layout each one inflates; the adapter hands the ordinal
 * to RecyclerView as the view type.
 */
enum class ItemViewType(@LayoutRes val layoutResId: Int) {
    DATE_HEADER(R.layout.header),
    STATUS_HEADER(R.layout.header),
    DELIVERY(R.layout.item_delivery),
    PROGRESS(R.layout.view_visitor_loading_item),
    INITIAL_LOADING(R.layout.view_visitor_loading_item)
}
