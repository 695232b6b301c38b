/*
 * Invoking it queues a DetectorTask for the owner and timestamp on the owner's executor.
 */
package app.window

import detection.DetectorTask

class ScheduleTaskInvoker(
    private val owner: InputDetector,
    private val timestampMicros: Long,
) : () -> Unit {

    override fun invoke() =
        owner.executor.execute(DetectorTask(owner, timestampMicros, 2))

}
