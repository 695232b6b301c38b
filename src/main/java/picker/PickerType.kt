package picker

/**
 * Which list a picker shows: delivery carriers or delivery areas. PickerAdapter names its analytics screen by ordinal.
 */
enum class PickerType {
    CARRIER,
    DELIVERY_AREA,
}
