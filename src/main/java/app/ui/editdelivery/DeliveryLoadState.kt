package app.ui.editdelivery

/**
 * What the edit delivery screen shows or does next. The screen's handler opens the pickers on the
 * SELECT_* states; the view model's collector sets the *_PICKER and EDIT_NOTES states.
 */
enum class DeliveryLoadState {
    BASE,
    LOADING,
    LOADED,
    SELECT_AREA,
    SELECT_CARRIER,
    SELECT_RECIPIENT,
    SELECT_NOTES,
    CARRIER_PICKER,
    RECIPIENT_PICKER,
    EDIT_NOTES,
    SAVED,
    ERROR;

    companion object {
        /** The view model's name for [LOADED]: the delivery is shown on the form. */
        @JvmField
        val DELIVERY_LOADED = LOADED
    }
}
