@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util2

import kotlinx.serialization.descriptors.ContextDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.SerialDescriptorForNullable
import kotlin.reflect.KClass

/**
 * Returns the class captured by a contextual descriptor, looking through nullable wrappers,
 * or null for any other descriptor.
 */
public fun SerialDescriptor.findContextualClass(): KClass<*>? {
    // Nested nullable wrappers are unwrapped one level per call until a contextual descriptor or
    // some other kind is reached.
    return when (this) {
        is ContextDescriptor -> {
            kClass
        }
        is SerialDescriptorForNullable -> {
            original.findContextualClass()
        }
        else -> {
            null
        }
    }
}
