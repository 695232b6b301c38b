package app.oblevik

/**
 * What the capacity picker shows.
 */
enum class PolicyType {
    BASE,
    RESTORE
}
