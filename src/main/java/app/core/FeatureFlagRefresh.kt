package app.core

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Waits until the feature flags of every scope are loaded. Split keeps loaded flags current by
 * itself, so this is all a refresh has to wait for; a provider that is not the Split client has
 * nothing to load.
 */
suspend fun FeatureFlagProvider.refresh() {
    val client = this as? FeatureFlagClient ?: return
    suspendCancellableCoroutine { continuation ->
        client.whenReady(FlagScope.entries) {
            if (continuation.isActive) continuation.resume(Unit)
        }
    }
}
