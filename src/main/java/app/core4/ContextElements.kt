/*
 * These helpers treat a single ExecutionContext element as a context of one: lookup and removal
 * match only its own key, and adding an empty context returns the element itself.
 */
package app.core4

import com.apollographql.apollo3.api.ExecutionContext

internal fun ExecutionContext.Element.getElementOrNull(key: ExecutionContext.Key<*>): ExecutionContext.Element? {
    return if (this.key == key) this
    else null
}

internal fun ExecutionContext.Element.minusKeyOf(key: ExecutionContext.Key<*>): ExecutionContext {
    return if (this.key == key) ExecutionContext.Empty
    else this
}

internal fun ExecutionContext.Element.plusContext(context: ExecutionContext): ExecutionContext {
    return if (context === ExecutionContext.Empty) this
    else context.plus(this)
}
