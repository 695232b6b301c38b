package app.home.support

import kotlinx.parcelize.Parcelize

/** The user holds several roles here; the home opens nothing for it. */
@Parcelize
object MultipleRoles : Destination()
