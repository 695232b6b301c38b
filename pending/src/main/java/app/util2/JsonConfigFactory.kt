/*
 * Starts a builder from the default Json settings, applies builderAction, and returns a Json built
 * from the resulting configuration and serializers module, throwing IllegalArgumentException when
 * the captured indent is not four spaces.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util2

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.internal.JsonImpl

/**
 * Builds a [Json] instance starting from [Json.Default], configured by [builderAction].
 */
public fun createJson(builderAction: JsonBuilder.() -> Unit): Json {
    val defaultJson = Json.Default
    val builder = JsonBuilder(defaultJson)
    val defaultIndent = builder.prettyPrintIndent
    builder.builderAction()
    if (defaultIndent != "    ") {
        throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
    }
    val configuration = builder.build()
    return JsonImpl(configuration, builder.serializersModule)
}
