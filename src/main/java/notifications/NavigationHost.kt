package notifications

import android.content.Context
import app.graphql.BaseEnvoyApplication

/**
 * The screen the app shows, as a navigation entry whose route is its activity's class name
 * (s7.NavRoutes turns it back into the activity); there is none while the app is in the background.
 */
class NavigationHost(private val context: Context) {

    val currentEntry: Entry?
        get() = (context.applicationContext as? BaseEnvoyApplication)?.currentActivity?.let { Entry(it.javaClass.name) }

    class Entry(private val route: String) {
        fun route(): String = route
    }
}
