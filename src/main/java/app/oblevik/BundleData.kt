package app.oblevik

/**
 * Base of the actions the capacity picker sends to its view model (CapacityPickerViewModel.onAction)
 * and of its state (ObleVikState): the view model's capacity holds either.
 */
abstract class BundleData
