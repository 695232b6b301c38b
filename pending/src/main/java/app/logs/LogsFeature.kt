/*
 * Manages the logs feature's lifecycle. initialize registers the feature in the workspace under
 * its name, records the package name and replaces the placeholder event writer with a
 * SharedStateHolder built from the workspace settings. onStop undoes each of these steps. The log
 * batch writers in this package read eventWriter and rumLogHandler when they build events, so the
 * writer they see depends on whether initialize or onStop ran last.
 */
package app.logs

import android.content.Context
import app.core.SharedStateHolder
import app.hilt.activity.ProviderFactory
import app.identity.StatelessMarker
import app.logging.LogEventSerializer
import app.settings.SessionConfigLoader
import app.util2.LazyUtils
import app.workspace.Workspace
import chat.MultiTypeHandler
import com.google.android.gms.internal.measurement.C1_2
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class LogsFeature(
    private val featureScope: Workspace,
    private val networkInfoProvider: StatelessMarker
) : Feature {

    override val name: String = "logs"
    internal var packageName: String = ""
        private set
    /**
     * Starts as a DefaultBatchQueue(24), so writes made before initialize or after onStop still
     * have a writer. Only initialize and onStop replace it.
     */
    internal var eventWriter: BatchWriterHolder = DefaultBatchQueue(24)
        private set
    /**
     * Backed by a ConcurrentHashMap so it can be changed from several threads; putting a null key
     * or value throws NullPointerException.
     */
    internal val attributes: MutableMap<String, Any?> = ConcurrentHashMap<String, Any?>()
    /**
     * Set to true at the end of initialize and to false in onStop.
     */
    private val isRegistered = AtomicBoolean(false)

    val rumLogHandler: C1_2 = C1_2(null as String?)

    val lazyComponent by LazyUtils.synchronizedLazy(ProviderFactory(this, 6))

    internal val noOpWriter: NoOpEventBatchWriter = NoOpEventBatchWriter.instance

    override fun initialize(appContext: Context) {
        featureScope.put(name, this)
        packageName = appContext.packageName
        // Settings are fetched from the workspace three times: two go into the loader and
        // serializer that make up the primary handler, and the third becomes the holder's
        // secondary.
        val sessionConfigLoader = SessionConfigLoader(networkInfoProvider, featureScope.getSettings())
        val logEventSerializer = LogEventSerializer(featureScope.getSettings())
        val multiTypeHandler = MultiTypeHandler(sessionConfigLoader, logEventSerializer)
        val logEventMapperWrapper = featureScope.getSettings()
        eventWriter = SharedStateHolder().apply { primary = multiTypeHandler
            secondary = logEventMapperWrapper}
        // The flag is raised only after the new writer is in place.
        isRegistered.set(true)
    }

    override fun onStop() {
        featureScope.remove(name)
        eventWriter = DefaultBatchQueue(24)
        packageName = ""
        isRegistered.set(false)
        // Attributes are dropped on stop, so a later initialize starts with an empty map.
        attributes.clear()
    }
}
