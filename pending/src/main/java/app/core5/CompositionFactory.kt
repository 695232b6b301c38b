/*
 * Merges a sequence of compositions into one composition. It drops the shared empty instance and
 * lifts the children of any group one level into a flat list. The shape of the result depends on
 * how many entries are left.
 */
package app.core5

import collection.ComposedList
import composition.Composition
import composition.CompositionEmpty
import composition.CompositionGroup

object CompositionFactory {
    fun combine(iterable: Iterable<Composition>, debugName: String): Composition {
        val flattened = ComposedList()
        for (composition in iterable) {
            // This is an identity comparison, so only that exact shared empty object is skipped.
            if (composition !== CompositionEmpty.INSTANCE) {
                if (composition is CompositionGroup) {
                    // Only one level is flattened, so a group found among these children is added
                    // as it is.
                    flattened.addAll(composition.children)
                } else {
                    flattened.add(composition)
                }
            }
        }
        // Zero entries give the shared empty instance and one entry is returned unwrapped, so a
        // new group is built only for two or more. For example, (empty, A, group(B, C)) yields a
        // group of A, B, C.
        return when (flattened.size) {
            0 -> CompositionEmpty.INSTANCE
            1 -> flattened.get(0)
            else -> CompositionGroup(
                debugName,
                flattened.toTypedArray()
            )
        }
    }
}
