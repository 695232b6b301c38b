/*
 * Acts as a zero-argument function chosen by index: index 0 maps the owner's current listeners
 * value through VisitorStateType.mapper, and any other index runs owner.lazyValue.execute() and
 * returns Unit.
 */
package app.deferred

import app.core.VisitorStateType
import app.sync3.SyncCoordinator
import kotlin.Unit

class IndexedDeferredLambda(
    private val owner: SyncCoordinator,
    private val index: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (index) {
            0 -> {
                val value = owner.listeners.value
                return VisitorStateType.mapper(value)
            }
            else -> {
                owner.lazyValue.execute()
                return Unit
            }
        }
    }
}
