package bririmex

/**
 * What the delivery-area picker shows: the plain list, an error, the options the arguments
 * brought, or the chosen area handed back to the caller.
 */
enum class PickerMode {
    BASE,
    ERROR,
    SHOW_OPTIONS,
    RETURN_RESULT
}
