/*
 * Fetches the feature config only when dagger is false and an error message is non-null, passing
 * that message and fetchFlag through.
 */
package app.account

import kotlinx.coroutines.CoroutineScope

suspend fun EnvoyAccountManager.userLookupCoroutine(dagger: Boolean, errorMessage: String?, scope: CoroutineScope, fetchFlag: Boolean) {
    if (!dagger) {
        if (errorMessage != null) {
            StringBuilder().append(String::class.java).append(" is not found.")
            fetchFeatureConfig(scope, errorMessage, fetchFlag)
        }
    }
}
