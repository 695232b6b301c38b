package app.core4

@JvmField
var enabled = false

fun logEvent(event: String, categories: LinkedHashMap<String, Any>) {
    // Nothing is built or sent while enabled is false.
    if (enabled.not()) return
    val eventObject = Id.b_2()
    eventObject.s = event
    eventObject.t = HashMap()
    categories.forEach { entry ->
        when (val value = entry.value) {
            is Int -> eventObject.m(entry.key, value.toDouble())
            is Double -> eventObject.m(entry.key, value)
            is Float -> eventObject.m(entry.key, value.toDouble())
            is String -> eventObject.n(entry.key, value)
            is Boolean -> eventObject.l(entry.key, value)
            is Map<*, *> -> {
                // Nested map entries become string properties named key_subkey, e.g. user to {id:
                // 5} gives user_id = "5".
                val prefix = entry.key
                @Suppress("UNCHECKED_CAST")
                (value as Map<Any?, Any?>).forEach { key, mapValue ->
                    eventObject.n("${prefix}_$key", mapValue.toString())
                }
            }

            is List<*> -> {
                // The type of the first element decides how the whole list is sent
                value.firstOrNull()?.let { first ->
                    val strings = value.map { it.toString() }
                    // An empty list is skipped. Every element is parsed from its string form, so
                    // all elements must match the first one's type.
                    when (first) {
                        is Int -> {
                            // Ints and floats are sent as doubles, as in the single-value
                            // branches.
                            val ints = strings.map { it.toInt() }.toTypedArray()
                            eventObject.m(
                                entry.key,
                                *Array(ints.size) { ints[it].toDouble() },
                            )
                        }

                        is Double -> {
                            eventObject.m(
                                entry.key,
                                *strings.map { it.toDouble() }.toTypedArray(),
                            )
                        }

                        is Float -> {
                            eventObject.m(
                                entry.key,
                                *strings.map { it.toFloat() }.map { it.toDouble() }.toTypedArray(),
                            )
                        }

                        is String -> {
                            eventObject.n(
                                entry.key,
                                *strings.toTypedArray(),
                            )
                        }

                        is Boolean -> {
                            // toBoolean yields true only for "true" in any case, so any other
                            // element becomes false.
                            eventObject.l(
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
    // Sent after all entries are added; values of unsupported types were dropped without notice.
    com.bravemex.core.v_2.f(eventObject)
}
