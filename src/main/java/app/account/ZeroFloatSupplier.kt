/*
 * Returns a new state flow starting at zero on each call.
 */
package app.account

import kotlinx.coroutines.flow.MutableStateFlow

object ZeroFloatSupplier: () -> Any? {
    override fun invoke(): Any? = MutableStateFlow(0F)
}
