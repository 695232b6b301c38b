package app.autosignin.adapter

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
}
