/*
 * Forwards each LiveData value to the wrapped lambda; equality and hash code come from that
 * lambda, so two observers wrapping the same lambda compare equal.
 */
package app.locationpicker2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Adapts a lambda callback to a [Observer]. */
class CallbackObserver<T>(private val delegate: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        delegate(value)
    }

    override fun getFunctionDelegate(): Function<*> = delegate

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && delegate == other.functionDelegate

    override fun hashCode(): Int = delegate.hashCode()
}
