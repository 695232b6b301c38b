/*
 * Steps variant of ReproExecutor that wraps a ReplayCapture and forwards step recording, listing,
 * flushing and finishing to it. Each forwarding method acts only while pending is non-empty,
 * whereas reset clears the captured steps and their count only while it is empty. Flush and finish
 * are posted to the shared "steps-executor" so they run off the caller's thread.
 */
package app.tasks3

import app.tasks2.TaskRunnable
import app.dispatch.FlagTask
import app.threading.ExecutorProvider
import app.threading.OrderedExecutor
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.LinkedBlockingDeque

class StepsReproExecutor(originalCaptor: ReplayCapture, scheduler: OrderedExecutor)
    : ReproExecutor("repro-steps-exec", scheduler) {

    val captor = originalCaptor

    override fun getDispatcher(): Function1<ScreenEventObject, Any?> {
        return ProviderFunction.SECOND_PROVIDER
    }

    override fun reset() {
        if (hasPending()) return
        captor.clearSteps()
        // The count is zeroed separately after clearing, so both steps and count start fresh
        // together.
        captor.stepsCount = 0
    }

    fun addStep(title: String, description: String, type: String) {
        if (!hasPending()) return
        captor.addStep(title, description, type)
    }

    fun getSteps(): ArrayList<Any?> {
        // With nothing pending, callers get a new empty list rather than the captured steps.
        if (!hasPending()) return ArrayList()

        val result = ArrayList<Any?>()
        // For each queued step, a built record with its screen name, timestamp and optional view
        // name and type comes first, followed by that step's child steps; a step with two children
        // adds three entries.
        for (entry in captor.stepsQueue.steps as LinkedBlockingDeque<ReproStep>) {
            val builder = ClearSearchIntent.builder(null)
            builder.screenName = entry.screenName
            builder.parentId = null
            builder.timestamp = entry.timestamp
            (entry.viewInfo)?.let { viewInfo ->
                builder.viewName = viewInfo.first as String
                builder.viewType = viewInfo.second as String
            }
            result.add(builder.build())
            result.addAll(entry.childSteps)
        }
        return result
    }

    fun flushAsync() {
        if (!hasPending()) return
        ExecutorProvider.getExecutor("steps-executor").execute(TaskRunnable(captor, 6))
    }

    fun finish(success: Boolean) {
        if (!hasPending()) return
        ExecutorProvider.getExecutor("steps-executor").execute(FlagTask(1, captor, success))
    }

    fun setContextRef(context: WeakReference<*>) {
        if (!hasPending()) return
        captor.contextRef = context
    }
}
