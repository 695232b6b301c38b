package app.delivery.dialog

/**
 * An intent the delivery area sheet's view model loads (DeliveryAreaSheetViewModel.load):
 * the initial arguments, or a toggle of one delivery's selection.
 */
abstract class DeliveryAreaSheetIntent
