package app.home.support

import kotlinx.parcelize.Parcelize

/** Open the location picker to switch to another location. */
@Parcelize
object SwitchLocation : Destination()
