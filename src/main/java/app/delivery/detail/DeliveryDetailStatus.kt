package app.delivery.detail

/**
 * What the delivery detail screen shows or does next.
 */
enum class DeliveryDetailStatus {
    BASE,
    LOADING,
    DELIVERY_LOADED,
    RESENT_NOTIFICATION,
    NAVIGATION,
    ERROR,
}
