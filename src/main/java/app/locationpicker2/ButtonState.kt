package app.locationpicker2

/**
 * The state of the location picker's button.
 */
abstract class ButtonState
