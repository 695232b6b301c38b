package loader

import app.account.EnvoyAccountManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The user-data loader the splash and SSO screens wait on is the graph's [EnvoyAccountManager]
 * (the object WorkplaceProviders.createWorkplaceRepository builds): this loads the user,
 * locations, account and feature configs through [EnvoyAccountManager.loadAllConfigs] and reports
 * start, failure and success. [userId] is the account's token, which the requests carry.
 * [onFailure] gets null, since no error code reaches this point.
 */
fun EnvoyAccountManager.load(
    scope: CoroutineScope,
    reason: LoadReason,
    userId: String,
    onStart: () -> Unit,
    onFailure: (Int?) -> Unit,
    onSuccess: () -> Unit,
): Job = scope.launch {
    onStart()
    try {
        loadAllConfigs(
            scope = scope,
            authToken = userId,
            locationId = null,
            forceRefresh = reason == LoadReason.SPLASH,
            showLoading = true,
            refreshCallback = {},
            bypassNetworkPolicy = false,
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        onFailure(null)
        return@launch
    }
    onSuccess()
}
