package app.core

import android.content.Context
import android.os.Build
import app.core4.ConnectivityUtils
import app.user.SessionUser
import com.mireno.network.models.ApiEnvironment
import io.split.android.client.exceptions.SplitInstantiationException
import java.util.Locale
import timber.log.Timber

/**
 * Client instances stay null until setUser or setCompanyKey runs, so flag checks before then
 * return false.
 */
class FeatureFlagClient(
    private val appContext: Context,
    private val environment: ApiEnvironment
) : FeatureFlagProvider {

    private var splitConfig: ah.b_2? = null

    private var userClient: ah.e_2? = null
    private var companyClient: ah.e_2? = null
    private var anonymousClient: ah.e_2? = null

    // Flags whose evaluated state is flipped.
    private val invertedFlags = mutableSetOf<FeatureFlag>()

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
     * Builds the config on first use but never creates a client, so a scope with no client yet
     * still yields null.
     */
    private fun clientFor(scope: FlagScope): ah.e_2? {
        if (splitConfig == null) buildConfig()

        return when (scope) {
            FlagScope.USER -> userClient
            FlagScope.COMPANY -> companyClient
            FlagScope.ANONYMOUS -> anonymousClient
        }
    }

    fun setUser(user: SessionUser) {
        // Rebuilds the config on every user change, so each client made here uses a fresh config.
        buildConfig()

        userClient = createClient(user.companyId)
        anonymousClient = createClient(user.userId)
        userAttributes["email"] = user.email
    }

    fun setCompanyKey(companyId: String) {
        companyClient = createClient(companyId)
    }

    private fun createClient(key: String?): ah.e_2? {
        val apiKey = environment.splitKey
        // A null or blank key falls back to "0", so a client is always created with some matching
        // key.
        val matchingKeyValue = key.takeIf { !it.isNullOrBlank() } ?: "0"
        val matchingKey = bh.a_2(matchingKeyValue)

        if (splitConfig == null) buildConfig()

        splitConfig?.let { config ->
            return synchronized(ah.g::class.java) {
                try {
                    ah.g.a(apiKey, matchingKey, config, appContext)
                    with(apiKey) {
                        if (this == "localhost")
                            Fb.b_2(matchingKeyValue, appContext, config)
                        else ah.j(apiKey, matchingKey, config, appContext)
                    }
                } catch (e: Exception) {
                    // Any creation failure is rethrown as SplitInstantiationException with the
                    // original cause attached.
                    throw SplitInstantiationException("Could not instantiate SplitFactory", e)
                }
            }.a()
        }
        // Reached only if the config is still unset after the build attempt.
        return null
    }

    private fun buildConfig() {
        val syncConfigBuilder = Qf.D_2()
        // Only keys declared in FeatureFlag are synced, so a flag missing from that enum is never
        // fetched.
        val filter = ah.l_2(ah.k_2.BY_NAME, FeatureFlag.entries.map { flag -> flag.key })
        (syncConfigBuilder.c as ArrayList<Any?>).add(filter)
        syncConfigBuilder.a += filter.c
        syncConfigBuilder.b += filter.d
        val syncConfig = syncConfigBuilder.f()

        // Every endpoint goes through the proxy.
        val endpointsBuilder = W7.b_2.A()
        val endpoints = endpointsBuilder.t as W7.b_2
        // Throws a NullPointerException if the environment has no proxy URL.
        endpoints.s = environment.splitProxyUrl!!
        endpoints.t = environment.splitProxyUrl!!
        endpoints.u = environment.splitProxyUrl!!
        endpoints.v = environment.splitProxyUrl!!
        endpoints.w = environment.splitProxyUrl!!

        Qf.D_2().f()
        val defaultConfigValue = ah.b_2.j
        W7.b_2.A()

        // SDK log level depends on the client key in use.
        val logLevel = if (environment.splitKey == "<SPLIT_CLIENT_KEY>") 3 else -100
        Sh.a_2.u().t = logLevel

        splitConfig = ah.b_2(
            endpoints.s as String,
            endpoints.t as String,
            null,
            endpoints.u as String,
            endpoints.v as String,
            syncConfig,
            endpoints.w as String,
            Math.random() * 1001.0 / 1000.0 <= 0.001,
            defaultConfigValue
        )
    }

    fun isFlagEnabled(flag: FeatureFlag): Boolean {
        // The inversion applies after every early exit, so an inverted flag reads true when it has
        // a blank key or its client is not ready.
        return (flag in invertedFlags) xor run {
            val flagKey = flag.key

            if (flagKey.isBlank()) return@run false

            if (clientFor(flag.scope)?.a() != true) return@run false

            // Cannot fail right after the readiness check unless the client is swapped between the
            // two lookups.
            val client = clientFor(flag.scope) ?: error("${flag.scope.name} client is null.")
            val mappedAttributes = baseAttributes + userAttributes
            // When client.a is 0, evaluation errors propagate to the caller; otherwise they are
            // logged and read as "control", which is off.
            val flagState = when (client.a) {
                0 -> client.c.c(flagKey, mappedAttributes)
                else -> try {
                    client.c.c(flagKey, mappedAttributes)
                } catch (e: Exception) {
                    Sh.a_2.m(e)
                    "control"
                }
            }
            // Only the exact treatment "on" counts as enabled.
            flagState == "on"
        }
    }

    fun whenReady(scopes: List<FlagScope>, method: () -> Unit) {
        val aggregateDispatch = AllScopesReady(method, scopes.toMutableSet())

        scopes.forEach { flagScope ->
                clientFor(flagScope).also { client ->
                    if (client == null) {
                        // This scope is never reported, so the aggregate dispatch does not see it.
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
                        // An already-ready client reports right away without registering any
                        // listener.
                        if (client.a()) {
                            onReadyCallback()
                        } else if (ConnectivityUtils.hasInternetConnection(appContext) && !ConnectivityUtils.isConnectionLimited(appContext)) {
                            // Online, the client waits for a fresh sync; a timeout also counts as
                            // ready.
                            client.b(eh.d.SDK_READY, ClientCallback { onReadyCallback() })
                            client.b(eh.d.SDK_READY_TIMED_OUT, ClientCallback { onReadyCallback() })
                        } else {
                            // Offline or on a limited connection, cached flags are enough; a
                            // timeout still counts as ready.
                            client.b(eh.d.SDK_READY_FROM_CACHE, ClientCallback { onReadyCallback() })
                            client.b(eh.d.SDK_READY_TIMED_OUT, ClientCallback { onReadyCallback() })
                        }
                    }
                }
            }
    }
}
