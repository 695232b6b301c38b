/*
 * Base for executors that hand work to an OrderedExecutor under a fixed name, so jobs sharing that
 * name go through the same ordered channel; subclasses supply the mode dispatcher and the reset
 * logic.
 */
package app.tasks3

import app.compose.lambdas.MultiCaseLambda
import app.tasks.TaskRunner
import app.threading.OrderedExecutor
import java.util.LinkedHashSet

abstract class ReproExecutor(val name: String, val scheduler: OrderedExecutor) : ReproConfigHandler {
    /**
     * Insertion-ordered set; while it holds any entry, hasPending reports true, which subclasses
     * use to gate their operations.
     */
    val pending = LinkedHashSet<Any?>()

    abstract fun getDispatcher(): Function1<ScreenEventObject, Any?>

    abstract fun reset()

    override fun schedule(provider: ScreenEventObject) {
        // Wraps the provider and this handler in a task and queues it under this executor's name.
        scheduler.execute(name, TaskRunner(MultiCaseLambda(4, provider, this), 7))
    }

    fun hasPending(): Boolean = pending.isNotEmpty()
}
