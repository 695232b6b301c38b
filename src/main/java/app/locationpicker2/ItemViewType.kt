package app.locationpicker2

import androidx.annotation.LayoutRes
import com.mireno.app.R

/**
 * Row kinds of the location picker list and the layout each one inflates; LocationAdapter hands the
 * ordinal to RecyclerView as the view type and maps it back through values().
 */
enum class ItemViewType(@LayoutRes val layoutRes: Int) {
    HEADER(R.layout.item_location_header),
    LOCATION(R.layout.item_location),
    FOOTER(R.layout.item_visitor_list_loading),
    LOADING_MORE(R.layout.view_visitor_loading_item),
    NO_LOCATION(R.layout.item_location_header)
}
