/*
 * Invoking it queues a DeferredAction with the owner and the microsecond start and end on the
 * owner's executor.
 */
package app.window

class ExecuteTaskInvoker(
    private val owner: InputDetector,
    private val startMicros: Long,
    private val endMicros: Long
) : () -> Unit {

    override fun invoke() =
        owner.executor.execute(DeferredAction(owner, startMicros, endMicros, 0))

}
