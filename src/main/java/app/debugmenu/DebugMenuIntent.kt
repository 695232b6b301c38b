package app.debugmenu

/**
 * What the debug menu is asked to do; its view model handles each kind.
 */
abstract class DebugMenuIntent
