package app.delivery.scan

/** What the delivery scan screen's state last did; parcelled by name. */
enum class SyraTixStateType {
    BASE,
    DELIVERY_RECIPIENT,
    ERROR,
}
