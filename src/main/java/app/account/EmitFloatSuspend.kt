/*
 * Emits the stored float into the manager's progress flow; the scope argument is ignored.
 */
package app.account

import kotlinx.coroutines.CoroutineScope

class EmitFloatSuspend(  private val source: EnvoyAccountManager,
    private val value: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = source.getProgressFlow().emit(value)
}
