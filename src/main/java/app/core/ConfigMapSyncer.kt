package app.core

import android.content.Context
import com.mireno.network.models.ApiEnvironment
import common.ConfigMap
import common.ConfigStore
import sdk.ConfigRecorder
import java.util.LinkedHashMap

class ConfigMapSyncer(
    val context: Context,
    val environment: ApiEnvironment,
) {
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
    }

    fun saveConfig(key: String, config: Map<*, *>) {
        // The same normalized map is recorded and stored, so both always see matching keys.
        val normalizedConfig = normalizeKeys(config)
        ConfigRecorder.record(key, normalizedConfig)
        ConfigStore.getInstance(context).save(key, ConfigMap().apply { putAll(normalizedConfig) })
    }
}
