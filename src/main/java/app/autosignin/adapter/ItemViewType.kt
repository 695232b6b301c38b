package app.autosignin.adapter

import android.view.View
import app.delivery.dialog.ListItemHolder
import app.employee.directory.ReservationViewHolder
import app.maps.visitorsheet.VisitorSheetViewHolder
import app.oblevik.CapacityViewHolder
import app.report2.CategoryChipViewHolder
import app.toolbar.TextItemHolder
import com.mireno.app.R

/**
 * The row kinds of the app's list adapters; a [ListItem]'s level. Adapters hand the ordinal to
 * RecyclerView as the view type and read it back with values()[viewType].
 */
enum class ItemViewType {
    CALENDAR_VIEW,
    CAPACITY_PICKER_VIEW,
    CATEGORY_VIEW,
    COWORKER_DESK,
    COWORKER_SEARCH,
    DATE_HEADER,
    DELIVERY,
    DELIVERY_SHEET_ITEM,
    FLOOR_PICKER_VIEW,
    FOOTER,
    HEADER,
    INITIAL_LOADING,
    INVALID_VIEW,
    LOADING_MORE,
    LOCATION,
    MAP_FILTER_ITEM,
    NO_LOCATION,
    PROGRESS,
    RESERVATION_VIEW,
    STATUS_HEADER,
    SUB_TITLE,
    VISITOR_SHEET_ITEM
;

    /**
     * The row layout [BaseListAdapter] inflates for this kind. Kinds whose own adapters
     * (locations, deliveries, visitors, rooms ...) create their holders have none here.
     */
    val layoutRes: Int
        get() = when (this) {
            CATEGORY_VIEW -> R.layout.item_category_chip
            SUB_TITLE -> R.layout.item_sub_title
            COWORKER_DESK, COWORKER_SEARCH, DELIVERY_SHEET_ITEM -> R.layout.item_list_entry
            RESERVATION_VIEW -> R.layout.item_reservation
            CAPACITY_PICKER_VIEW, FLOOR_PICKER_VIEW -> R.layout.item_picker_option
            MAP_FILTER_ITEM -> R.layout.item_map_filter
            VISITOR_SHEET_ITEM -> R.layout.item_visitor_sheet
            else -> throw IllegalStateException("No BaseListAdapter row for $this")
        }

    /** The holder [BaseListAdapter] binds a row of this kind with; [view] is [layoutRes] inflated. */
    fun createViewHolder(view: View): BaseViewHolder = when (this) {
        CATEGORY_VIEW -> CategoryChipViewHolder(view)
        SUB_TITLE -> TextItemHolder(view, 1)
        DELIVERY_SHEET_ITEM -> ListItemHolder(view, 0)
        COWORKER_DESK -> ListItemHolder(view, 1)
        COWORKER_SEARCH -> ListItemHolder(view, 2)
        RESERVATION_VIEW -> ReservationViewHolder(view)
        CAPACITY_PICKER_VIEW -> CapacityViewHolder(view, 0)
        FLOOR_PICKER_VIEW -> CapacityViewHolder(view, 1)
        MAP_FILTER_ITEM -> VisitorSheetViewHolder(view, 1)
        VISITOR_SHEET_ITEM -> VisitorSheetViewHolder(view, 0)
        else -> throw IllegalStateException("No BaseListAdapter holder for $this")
    }
}
