package app.oblevik

/**
 * Base of the actions the capacity picker sends to its view model (ObleVikViewModel.onAction).
 */
abstract class BundleData
