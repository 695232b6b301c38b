package app.home.support

import kotlinx.parcelize.Parcelize

/** No navigation pending. */
@Parcelize
object NoDestination : Destination()
