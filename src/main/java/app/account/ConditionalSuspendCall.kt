/*
 * Loads the envoy account configuration with the stored scope, keys and flag, but only when
 * enabled is false; the scope passed to invoke is unused.
 */
package app.account

import kotlinx.coroutines.CoroutineScope

class ConditionalSuspendCall(
    private val enabled: Boolean,
    private val repository: EnvoyAccountManager,
    private val scope: CoroutineScope,
    private val key: String?,
    private val keyToDefaultValues: String?,
    private val flag: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (!enabled) repository.loadEnvoyAccountConfig(scope, key, keyToDefaultValues, flag)
    }
}
