package app.navigation

/**
 * An action the map screen hands to MapViewModel.onAction; MapViewModel publishes each one in
 * turn on its state for the map fragment to carry out (dismiss, refresh, reload, resume,
 * show office, clear selection, ...). The actions are the singletons that extend it.
 */
abstract class MapIntent
