package api.repository

import java.util.function.Predicate

/**
 * Adapts a Kotlin lambda to java.util.function.Predicate.
 */
class FilterPredicate(
    private val delegate: (Any?) -> Any?,
    private val tag: Int
) : Predicate<Any?> {
    // Each tag belongs to a different filter lambda; every one of them is invoked the same way.
    override fun test(value: Any?): Boolean {
        return when (tag) {
            // A delegate returning anything other than a Boolean throws ClassCastException here.
            0 -> delegate(value) as Boolean
            1 -> delegate(value) as Boolean
            2 -> delegate(value) as Boolean
            3 -> delegate(value) as Boolean
            else -> delegate(value) as Boolean
        }
    }
}
