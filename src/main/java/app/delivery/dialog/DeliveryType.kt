package app.delivery.dialog

/** What the delivery area sheet shows: its state's type. */
enum class DeliveryType {
    BASE,
    LOADING_DELIVERIES,
    DELIVERIES_LOADED,
    LOADING_MARK_AS_PICKED_UP,
    MARK_AS_PICKED_UP,
    ERROR
}
