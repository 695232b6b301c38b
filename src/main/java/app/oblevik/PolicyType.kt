package app.oblevik

/**
 * What the capacity picker shows; APPLIED: its picked sizes go to the map's filter and it closes.
 */
enum class PolicyType {
    BASE,
    RESTORE,
    APPLIED
}
