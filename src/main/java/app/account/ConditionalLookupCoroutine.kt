/*
 * Fetches locations only when dagger is false and either forceFetch is set or an error message is
 * present.
 */
package app.account

import kotlinx.coroutines.CoroutineScope

suspend fun EnvoyAccountManager.conditionalLookupCoroutine(dagger: Boolean, forceFetch: Boolean, errorMessage: String?, scope: CoroutineScope, fetchFlag: Boolean) {
    if (!dagger) {
        if (forceFetch || errorMessage != null) {
            fetchLocations(scope, errorMessage, fetchFlag)
        }
    }
}
