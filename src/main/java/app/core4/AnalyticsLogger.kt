/*
 * Converts a property map into a CustomEventBuilder and passes it to SDK.track. log removes null
 * values and copies the rest into a LinkedHashMap for logEvent, which returns at once while
 * enabled is false, so no event is built. Numbers are sent as doubles, strings and booleans as
 * they are, nested maps are flattened into separate properties, and lists are typed by their first
 * element.
 */
package app.core4

import com.logrocket.core.CustomEventBuilder
import com.logrocket.core.SDK

/**
 * Custom events for the session recorder (LogRocket), sent only while [enabled].
 */
object AnalyticsLogger {
@JvmField
var enabled = false

val isEnabled: Boolean
    get() = enabled

fun log(event: String, properties: Map<String, Any?>) {
    @Suppress("UNCHECKED_CAST")
    logEvent(event, LinkedHashMap(properties.filterValues { it != null } as Map<String, Any>))
}

fun logEvent(event: String, categories: LinkedHashMap<String, Any>) {
    if (enabled.not()) return
    val eventObject = CustomEventBuilder(event)
    // Values of any type not listed below, such as Long, are skipped without error.
    categories.forEach { entry ->
        when (val value = entry.value) {
            is Int -> eventObject.put(entry.key, value.toDouble())
            is Double -> eventObject.put(entry.key, value)
            is Float -> eventObject.put(entry.key, value.toDouble())
            is String -> eventObject.put(entry.key, value)
            is Boolean -> eventObject.put(entry.key, value)
            is Map<*, *> -> {
                // Each nested entry becomes a string property named prefix_key; for example "user"
                // to {"id" to 5} gives user_id = "5".
                val prefix = entry.key
                @Suppress("UNCHECKED_CAST")
                (value as Map<Any?, Any?>).forEach { key, mapValue ->
                    eventObject.put("${prefix}_$key", mapValue.toString())
                }
            }

            is List<*> -> {
                // The type of the first element decides how the whole list is sent
                value.firstOrNull()?.let { first ->
                    val strings = value.map { it.toString() }
                    // Elements are turned into strings and parsed back as the first element's
                    // type, so [1, 2] is sent as 1.0, 2.0; a later element that does not parse as
                    // an Int, Double or Float throws, and an empty list sends nothing.
                    when (first) {
                        is Int -> {
                            val ints = strings.map { it.toInt() }.toTypedArray()
                            eventObject.put(
                                entry.key,
                                *Array(ints.size) { ints[it].toDouble() },
                            )
                        }

                        is Double -> {
                            eventObject.put(
                                entry.key,
                                *strings.map { it.toDouble() }.toTypedArray(),
                            )
                        }

                        is Float -> {
                            eventObject.put(
                                entry.key,
                                *strings.map { it.toFloat() }.map { it.toDouble() }.toTypedArray(),
                            )
                        }

                        is String -> {
                            eventObject.put(
                                entry.key,
                                *strings.toTypedArray(),
                            )
                        }

                        is Boolean -> {
                            eventObject.put(
                                entry.key,
                                *strings.map { it.toBoolean() }.toTypedArray(),
                            )
                        }

                        else -> {}
                    }
                }
            }

            else -> {}
        }
    }
    SDK.track(eventObject)
}
}
