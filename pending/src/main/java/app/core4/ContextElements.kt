package app.core4

import api.ContextElement
import api.ContextKey
import api.CoroutineContext
import api.EmptyContext

/**
 * A single element acts as a context holding only its own key.
 */
internal fun ContextElement.getElementOrNull(key: ContextKey<*>): ContextElement? {
    return if (this.key == key) this
    else null
}

internal fun ContextElement.minusKeyOf(key: ContextKey<*>): CoroutineContext {
    return if (this.key == key) EmptyContext
    else this
}

internal fun ContextElement.plusContext(context: CoroutineContext): CoroutineContext {
    // Adding to an empty context gives just this element.
    return if (context === EmptyContext) this
    else context.plus(this)
}
