package app.card

/** What kind of failure a [StateError] reports; the snackbars log a different event for each. */
enum class ErrorType {
    GENERIC,
    NETWORK,
    SERVER,
    LOCATION,
    OTHER
}
