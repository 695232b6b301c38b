package app.home.support

import app.navigation2.Destination
import homescreen.HomeIntent

/** A push notification asked to open [destination] while the home screen is shown. */
data class HandleNotificationIntent(val destination: Destination) : HomeIntent()
