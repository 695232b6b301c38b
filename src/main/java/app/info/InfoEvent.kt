package app.info

/**
 * What the info screen is asked to do; its view model handles each kind.
 */
abstract class InfoEvent
