/*
 * Fetches the configured environment's status page on an IO coroutine and broadcasts the component
 * status locally as operational, outage or maintenance. Degraded states are reported as
 * operational. Failed requests and unmatched statuses send nothing, so listeners only hear about
 * successful checks. launchStatusCheck is the entry point. It rebuilds the scope when scopeJob is
 * no longer active, so the checker keeps working after that job is cancelled.
 */
package app.signin

import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.mireno.network.models.ApiEnvironment
import com.mireno.services.apis.responses.StatusPageCheckResponse
import com.mireno.services.core.responses.EnvoyResponse
import app.settings.ApiConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Utility class to check the status page and broadcast the resulting network status.
 */
class StatusPageChecker(
    private val context: Context,
    private val apiConfig: ApiConfig
) {
    /**
     * A SupervisorJob, so one failing check does not cancel other checks launched in the same
     * scope.
     */
    var scopeJob = SupervisorJob()
    private var scope: CoroutineScope =
        CoroutineScope(Dispatchers.IO + scopeJob)

    private suspend fun checkStatus() {
        // The cast requires an ApiEnvironment; any other environment type throws inside the
        // coroutine.
        val url = (apiConfig.environment as ApiEnvironment).statusPageCheckUrl

        // Network and server errors are ignored without logging or broadcasting.
        when (val response = apiConfig.statusPageApi.check(url)) {
            is EnvoyResponse.NetworkError -> {}
            is EnvoyResponse.ErrorResponse -> {}
            is EnvoyResponse.Success -> {
                handleSuccess(response.getRequiredResponse())
            }
        }
    }

    private fun handleSuccess(data: StatusPageCheckResponse) {
        when (data.component.status) {
            StatusPageCheckResponse.Component.Status.OPERATIONAL -> {
                LocalBroadcastManager.getInstance(context).sendBroadcast(
                    Intent("com.mireno.app.NETWORK_OPERATIONAL")
                )
            }
            StatusPageCheckResponse.Component.Status.MAJOR_OUTAGE -> {
                LocalBroadcastManager.getInstance(context).sendBroadcast(
                    Intent("com.mireno.app.NETWORK_OUTAGE")
                )
            }
            StatusPageCheckResponse.Component.Status.UNDER_MAINTENANCE -> {
                LocalBroadcastManager.getInstance(context).sendBroadcast(
                    Intent("com.mireno.app.NETWORK_MAINTENANCE")
                )
            }
            StatusPageCheckResponse.Component.Status.DEGRADED_PERFORMANCE,
            StatusPageCheckResponse.Component.Status.PARTIAL_OUTAGE -> {
                // Degraded states are reported as operational.
                LocalBroadcastManager.getInstance(context).sendBroadcast(
                    Intent("com.mireno.app.NETWORK_OPERATIONAL")
                )
            }
            else -> {}
        }
    }

    fun launchStatusCheck() {
        // Cancelling or completing scopeJob makes this replace both the job and the scope before
        // launching.
        if (!scopeJob.isActive) {
            scopeJob = SupervisorJob()
            scope = CoroutineScope(Dispatchers.IO + scopeJob)
        }
        // Every call launches an independent check, so overlapping calls can send several
        // broadcasts.
        scope.launch { checkStatus() }
    }

}
