package app.deliveries

/**
 * Where the deliveries screens navigate next: back to the list, to editing a delivery, or to its full image.
 */
enum class DeliveryDetailAction {
    DELIVERIES_LIST,
    EDIT_DELIVERY,
    IMAGE,
}
