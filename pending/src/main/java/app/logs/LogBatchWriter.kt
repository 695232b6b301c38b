/*
 * Acts as a callback that, given the current DatadogContext and a batch writer, builds one log
 * event from the stored logger name, tags, timestamp and environment. It hands that event to the
 * feature's event writer.
 */
package app.logs

import app.core4.LogEventFactory
import app.models.parcelable.DatadogContext
import java.util.LinkedHashMap
import kotlin.Unit

internal class LogBatchWriter(private val feature: LogsFeature, private val loggerName: String,
                              private val tags: LinkedHashMap<String, Any?>,
                              private val timestamp: Long,
                              private val environment: String) : (DatadogContext, EventBatchWriter) -> Unit {
    override fun invoke(p1: DatadogContext, p2: EventBatchWriter) {
        // feature.eventWriter is read when the callback runs, not when it is built, so after
        // LogsFeature.onStop the event goes to the DefaultBatchQueue set there.
        feature.eventWriter.writeEvent(
            p2,
            LogEventFactory.create(
                feature.rumLogHandler,
                2,
                loggerName,
                tags,
                emptySet(),
                timestamp,
                Thread.currentThread().name,
                p1,
                true,
                environment,
                false,
                true
            ),
            1
        )
    }
}
