package geofencing

import androidx.core.app.JobIntentService
import app.graphql.AppComponent2
import com.mireno.app.geofence.GeofenceTransitionsJobIntentService
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt base of [GeofenceTransitionsJobIntentService]: no bytecode transform runs here, so onCreate
 * takes the service's fields from the application's graph, as GeofenceBroadcastReceiver does.
 */
abstract class BaseGeofenceJobService : JobIntentService() {

    override fun onCreate() {
        val graph = (application as GeneratedComponentManager<*>).generatedComponent() as AppComponent2
        with(this as GeofenceTransitionsJobIntentService) {
            preferences = graph.appPreferencesProvider.get()
            geofenceManager = graph.geofenceManagerProvider.get()
        }
        super.onCreate()
    }
}
