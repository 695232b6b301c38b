package zenbetro

/** Type of the carrier picker state. */
enum class CarrierPickerMode {
    BASE,
    ERROR,
}
