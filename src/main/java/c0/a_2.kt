/*
 * Returns one of two fixed log messages: s of 0 gives the already-initialized text, any other
 * value the instance-ID failure text.
 */
package c0

import kotlin.jvm.internal.Lambda

class a_2(arity: Int, val s: Int) : Lambda<Any>(arity), () -> Any {

    override fun invoke(): Any {
        return when (s) {
            0 -> "The Datadog library has already been initialized."
            else -> "Cannot create SDK instance ID, stopping SDK initialization."
        }
    }

    companion object {
        @JvmField
        val t = a_2(0, 0)

        @JvmField
        val u = a_2(0, 1)
    }
}
