package app.beacon

/**
 * Whether [BeaconScanner] is ranging.
 */
enum class RecipientType {
    STOPPED,
    STARTED
}
