/*
 * Works as a log-writing callback like LogBatchWriter, but it also passes a ContextProvider and
 * EventMapper into LogEventFactory.create and uses different numeric and flag arguments. The event
 * still goes through the feature's current eventWriter.
 */
package app.logs

import app.core4.LogEventFactory
import app.models.parcelable.DatadogContext
import app.models.parcelable.EventMapper
import app.models.parcelable.ContextProvider
import java.util.LinkedHashMap
import kotlin.Unit

internal class ThreadLogBatchWriter(
    private val feature: LogsFeature,
    private val loggerName: String,
    private val tags: LinkedHashMap<String, Any?>,
    private val timestamp: Long,
    private val environment: String,
    private val contextProvider: ContextProvider,
    private val eventMapper: EventMapper
) : (DatadogContext, EventBatchWriter) -> Unit {
    override fun invoke(p1: DatadogContext, p2: EventBatchWriter) {
        // The parameters are bound to named locals, and the values passed on are exactly those
        // received.
        val datadogContext = p1
        val eventBatchWriter = p2

        // As in LogBatchWriter, the writer and thread name are read when the callback runs, so a
        // stopped feature routes this event to its placeholder DefaultBatchQueue.
        feature.eventWriter.writeEvent(
            eventBatchWriter,
            LogEventFactory.create(
                feature.rumLogHandler,
                9,
                loggerName,
                tags,
                emptySet(),
                timestamp,
                Thread.currentThread().name,
                datadogContext,
                true,
                environment,
                false,
                false,
                contextProvider,
                eventMapper
            ),
            2
        )
    }
}
