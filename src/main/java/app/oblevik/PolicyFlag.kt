package app.oblevik

/**
 * Room capacity sizes the capacity filter offers.
 */
enum class PolicyFlag {
    SMALL,
    MEDIUM,
    LARGE
}
