package app.ui.editdelivery

/**
 * What the edit delivery screen shows or does next. The screen's handler opens the pickers on the
 * SELECT_* states; the view model's collector sets the *_PICKER and EDIT_NOTES states.
 */
enum class DeliveryLoadState {
    BASE,
    LOADING,
    LOADED,
    DELIVERY_LOADED,
    SELECT_AREA,
    SELECT_CARRIER,
    SELECT_RECIPIENT,
    SELECT_NOTES,
    CARRIER_PICKER,
    RECIPIENT_PICKER,
    EDIT_NOTES,
    SAVED,
    ERROR,
}
