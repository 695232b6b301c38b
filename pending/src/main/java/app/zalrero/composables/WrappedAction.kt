/*
 * Adapts a no-argument action to Function0 and shapes its result by size: 0 and 1 run it and
 * return Unit, while 2 and 3 return its result unchanged.
 */
package app.zalrero.composables

import composition.Composition
import composition.WrappedComposition

class WrappedAction(
    val action: () -> Any?,
    val size: Int,
) :
    Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (size) {
            0 -> {
                action.invoke()
                Unit
            }
            1 -> {
                action.invoke()
                Unit
            }
            2 -> {
                action.invoke()
            }
            3 -> {
                action.invoke()
            }
            else -> {
                // Any other size treats the result as a nullable Composition and unwraps a
                // WrappedComposition; a result that is not a Composition throws ClassCastException
                // here.
                val n = action.invoke() as Composition?
                if (n is WrappedComposition) n.unwrap() else n
            }
        }
    }
}
