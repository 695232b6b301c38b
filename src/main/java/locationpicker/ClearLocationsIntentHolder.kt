package locationpicker

import app.locationpicker2.ButtonState

/**
 * The location list's context menu "clear and set primary": clears the selected locations, then
 * makes the long-pressed location the primary one.
 */
object ClearLocationsIntentHolder : ButtonState()
