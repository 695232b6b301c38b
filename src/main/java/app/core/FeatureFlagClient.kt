/*
 * Wraps the Split SDK to answer on/off questions for FeatureFlag values, keeping one Split client
 * per FlagScope. The shared SplitClientConfig is built lazily by the first lookup or client
 * creation, and setUser always rebuilds it before creating clients. Flag checks merge device
 * attributes with user attributes, evaluate through the scope's client, then apply any per-device
 * inversion from the debug menu. whenReady waits on each requested scope's client and reports each
 * scope that becomes ready to AllScopesReady.
 */
package app.core

import android.content.Context
import android.os.Build
import app.core4.ConnectivityUtils
import app.user.model.EnvoyUser as SessionUser
import com.mireno.network.models.ApiEnvironment
import io.split.android.client.ServiceEndpoints
import io.split.android.client.SplitClient
import io.split.android.client.SplitClientConfig
import io.split.android.client.SplitFactoryBuilder
import io.split.android.client.SplitFilter
import io.split.android.client.SyncConfig
import io.split.android.client.api.Key
import io.split.android.client.events.SplitEvent
import io.split.android.client.utils.logger.Logger
import io.split.android.client.exceptions.SplitInstantiationException
import java.util.Locale
import timber.log.Timber

class FeatureFlagClient(
    private val appContext: Context,
    private val environment: ApiEnvironment
) : FeatureFlagProvider {

    internal var splitConfig: SplitClientConfig? = null

    private var userClient: SplitClient? = null
    private var companyClient: SplitClient? = null
    private var anonymousClient: SplitClient? = null

    // Flags whose evaluated state is flipped.
    private val invertedFlags = mutableSetOf<FeatureFlag>()

    /**
     * Computed once at construction. A SecurityException while reading the package version is
     * logged, and the version attribute then holds an empty string.
     */
    private val baseAttributes: Map<String, Any?> = mapOf(
        "android_app_version" to with(appContext) {
            try {
                packageManager.getPackageInfo(packageName, 0).versionName
            } catch (e: SecurityException) {
                Timber.e(e)
                ""
            }
        },
        "android_model_name" to "${Build.MANUFACTURER} ${Build.MODEL}",
        "android_platform_version" to Build.VERSION.SDK_INT,
        "locale" to Locale.getDefault().toLanguageTag()
    )

    private val userAttributes: MutableMap<String, String> = mutableMapOf()

    /**
     * Returns null for a scope whose client has not been created yet, for example COMPANY before
     * setCompanyKey has run.
     */
    private fun clientFor(scope: FlagScope): SplitClient? {
        if (splitConfig == null) buildConfig()

        return when (scope) {
            FlagScope.USER -> userClient
            FlagScope.COMPANY -> companyClient
            FlagScope.ANONYMOUS -> anonymousClient
        }
    }

    fun setUser(user: SessionUser) {
        buildConfig()

        // The user and anonymous clients are both created with the user's id as their matching
        // key.
        userClient = createClient(user.id)
        anonymousClient = createClient(user.id)
        userAttributes["email"] = user.email
    }

    fun setCompanyKey(companyId: String) {
        companyClient = createClient(companyId)
    }

    private fun createClient(key: String?): SplitClient? {
        val apiKey = environment.splitKey
        // A null or blank key falls back to the matching key "0".
        val matchingKeyValue = key.takeIf { !it.isNullOrBlank() } ?: "0"
        val matchingKey = Key(matchingKeyValue)

        if (splitConfig == null) buildConfig()

        splitConfig?.let { config ->
            return synchronized(SplitFactoryBuilder::class.java) {
                try {
                    // The key "localhost" gives Split's local factory, which reads no server.
                    SplitFactoryBuilder.build(apiKey, matchingKey, config, appContext)
                } catch (e: Exception) {
                    throw SplitInstantiationException("Could not instantiate SplitFactory", e)
                }
            }.client()
        }
        return null
    }

    private fun buildConfig() {
        val syncConfigBuilder = SyncConfig.builder()
        // The SDK's sync is given a filter holding only the keys declared by FeatureFlag entries.
        val filter = SplitFilter.byName(FeatureFlag.entries.map { flag -> flag.key })
        syncConfigBuilder.addSplitFilter(filter)
        val syncConfig = syncConfigBuilder.build()

        // Every endpoint goes through the proxy.
        val endpointsBuilder = ServiceEndpoints.builder()
        // splitProxyUrl must be non-null here. Each !! throws NullPointerException otherwise, and
        // that surfaces from whichever call triggered the config build.
        endpointsBuilder.apiEndpoint(environment.splitProxyUrl!!)
        endpointsBuilder.eventsEndpoint(environment.splitProxyUrl!!)
        endpointsBuilder.sseAuthServiceEndpoint(environment.splitProxyUrl!!)
        endpointsBuilder.streamingServiceEndpoint(environment.splitProxyUrl!!)
        endpointsBuilder.telemetryServiceEndpoint(environment.splitProxyUrl!!)

        // SDK log level depends on the client key in use.
        val logLevel = if (environment.splitKey == "<SPLIT_CLIENT_KEY>") 3 else -100

        splitConfig = SplitClientConfig.builder()
            .serviceEndpoints(endpointsBuilder.build())
            .syncConfig(syncConfig)
            .logLevel(logLevel)
            .build()
    }

    override fun isEnabled(flag: FeatureFlag): Boolean = isFlagEnabled(flag)

    /** Debug menu: flips [flag]'s value on this device; inverting it again restores it. */
    fun invertFlag(flag: FeatureFlag) {
        if (!invertedFlags.remove(flag)) invertedFlags.add(flag)
    }

    fun isFlagEnabled(flag: FeatureFlag): Boolean {
        // The inversion is XORed over the evaluated result. For an inverted flag whose client is
        // not ready yet, true xor false gives true, so the flag reads as enabled.
        return (flag in invertedFlags) xor run {
            val flagKey = flag.key

            if (flagKey.isBlank()) return@run false

            // A missing or not-ready client reads as off rather than blocking or throwing.
            if (clientFor(flag.scope)?.isReady != true) return@run false

            val client = clientFor(flag.scope) ?: error("${flag.scope.name} client is null.")
            // With Map plus, a user attribute replaces a base attribute of the same name.
            val mappedAttributes = baseAttributes + userAttributes
            // Evaluation errors are logged and read as "control", which is off.
            val flagState = try {
                client.getTreatment(flagKey, mappedAttributes)
            } catch (e: Exception) {
                Logger.e(e)
                "control"
            }
            // Any treatment other than exactly "on", including "control", counts as disabled.
            flagState == "on"
        }
    }

    fun whenReady(scopes: List<FlagScope>, method: () -> Unit) {
        val aggregateDispatch = AllScopesReady(method, scopes.toMutableSet())

        scopes.forEach { flagScope ->
                clientFor(flagScope).also { client ->
                    if (client == null) {
                        // A null client is only logged, so that scope is never passed to
                        // aggregateDispatch.
                        Timber.e("${flagScope.name} client is null.")
                    } else {
                        // Reports this scope at most once.
                        var dispatched = false
                        val onReadyCallback = {
                            if (!dispatched) {
                                dispatched = true
                                aggregateDispatch.invoke(flagScope)
                            }
                        }
                        if (client.isReady) {
                            onReadyCallback()
                        } else if (ConnectivityUtils.hasInternetConnection(appContext) && !ConnectivityUtils.isConnectionLimited(appContext)) {
                            client.on(SplitEvent.SDK_READY, ClientCallback { onReadyCallback() })
                            client.on(SplitEvent.SDK_READY_TIMED_OUT, ClientCallback { onReadyCallback() })
                        } else {
                            client.on(SplitEvent.SDK_READY_FROM_CACHE, ClientCallback { onReadyCallback() })
                            client.on(SplitEvent.SDK_READY_TIMED_OUT, ClientCallback { onReadyCallback() })
                        }
                    }
                }
            }
    }
}
