package app.locationpicker

/**
 * What LocationPickerActivity does with its state: nothing yet, show the error, or close.
 * LocationPickerClickHandler matches on the ordinals (1 error, 2 close), so the order stays.
 */
enum class VisitType {
    BASE,
    ERROR,
    CLOSE
}
