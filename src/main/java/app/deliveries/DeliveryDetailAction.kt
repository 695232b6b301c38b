package app.deliveries

/**
 * Where the deliveries screens navigate next: back to the list, to editing a delivery, or to its full image.
 */
enum class DeliveryDetailAction {
    DELIVERIES_LIST,
    EDIT_DELIVERY,
    IMAGE,
    /** The list's route to the delivery's own screen (action_global_nav_amenity_fragment). */
    CALLBOX,
}
