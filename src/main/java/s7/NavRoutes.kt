package s7

import android.app.Activity

/** The app's screens by route: a route is the class name of the activity that shows it. */
object NavRoutes {

    /** The activity [route] names; throws ClassNotFoundException for a name that is no class. */
    fun activityClassFor(route: String): Class<out Activity> = Class.forName(route).asSubclass(Activity::class.java)
}
