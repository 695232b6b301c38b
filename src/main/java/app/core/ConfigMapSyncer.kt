package app.core

import android.content.Context
import com.mireno.network.models.ApiEnvironment
import app.core4.AnalyticsLogger
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import java.util.LinkedHashMap

class ConfigMapSyncer(
    val context: Context,
    val environment: ApiEnvironment,
) {
    /** The application context, which the analytics client is keyed by. */
    val application: Context
        get() = context.applicationContext

    companion object {
        /** Normalizes nested maps and replaces "-" and "+" in the keys with "_". */
        @JvmStatic
        fun normalizeKeys(config: Map<*, *>): LinkedHashMap<Any?, Any?> {
            // Only values that are maps are normalized recursively; lists and other values are
            // kept as they are.
            fun normalizeValue(value: Any?): Any? =
                when (value) {
                    is Map<*, *> -> normalizeKeys(value)
                    else -> value
                }

            return config
                .mapValues { (_, value) -> normalizeValue(value) }
                .mapKeysTo(LinkedHashMap()) { (it.key as String).replace("-", "_").replace("+", "_") }
        }

        /** [normalizeKeys] typed as the property map the analytics clients take. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun toPropertyMap(properties: Map<*, *>): Map<String, Any?> =
            normalizeKeys(properties) as Map<String, Any?>

        /** Same as [toPropertyMap], for event properties. */
        @JvmStatic
        fun toEventProperties(properties: Map<*, *>): Map<String, Any?> = toPropertyMap(properties)
    }

    fun saveConfig(key: String, config: Map<*, *>) {
        // The same normalized map is recorded and stored, so both always see matching keys.
        val normalizedConfig = normalizeKeys(config)
        AnalyticsLogger.log(key, toPropertyMap(normalizedConfig))
        Analytics.with(context).track(key, Properties().apply { putAll(toPropertyMap(normalizedConfig)) })
    }
}
