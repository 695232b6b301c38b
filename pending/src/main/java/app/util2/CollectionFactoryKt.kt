package app.util2

import ei.c_2
import java.util.Collections

// Makes the builder read-only; an empty builder yields the shared empty instance
fun c_2.finishOrEmpty(): c_2 {
    n()
    u = true
    return if (t <= 0) c_2.v else this
}

fun newBuilder(): c_2 {
    // Starts the builder with room for 10 entries.
    return c_2(10)
}

fun <T> singletonList(element: T): List<T?> {
    // The list is immutable and always holds exactly one element.
    return Collections.singletonList(element)
}
