@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.util2

import kotlin.collections.builders.ListBuilder
import java.util.Collections

// Makes the builder read-only; an empty builder yields the shared empty instance
internal fun <E> ListBuilder<E>.finishOrEmpty(): List<E> {
    return build()
}

internal fun newBuilder(): ListBuilder<Any?> {
    // Starts the builder with room for 10 entries.
    return ListBuilder(10)
}

fun <T> singletonList(element: T): List<T?> {
    // The list is immutable and always holds exactly one element.
    return Collections.singletonList(element)
}
