package app.util2

/** An immutable list holding only [element]. */
fun <T> singletonList2(element: T): List<T> = java.util.Collections.singletonList(element)

/** An immutable list holding only this element. */
@JvmName("singletonListOf")
fun <T> T.singletonList2(): List<T> = java.util.Collections.singletonList(this)
