package c0

import U5.d6_2
import W2.i
import app.settings.e_2
import m0.h
import java.util.LinkedHashMap

object b_2 {
    @JvmField
    val a: e_2

    @JvmField
    val b = Z7.b_2(28)

    @JvmField
    var c: Int = Int.MAX_VALUE

    init {
        val registry = e_2()
        registry.s = F0.d.a
        registry.t = LinkedHashMap<Any?, Any?>()
        a = registry
    }

    /**
     * Returns the instance registered under [s] (or under the default name when [s] is null).
     * When nothing is registered, an error is logged and a fallback instance is returned.
     */
    @JvmStatic
    fun a(s: String?): i0.a_2 {
        val registry = a
        return synchronized(registry) {
            // A null name maps to the default key, so unnamed callers all share one instance.
            val name = s ?: "_dd.sdk_core.default"
            val scope = (registry.t as LinkedHashMap<*, *>)[name] as i0.a_2?
            if (scope == null) {
                // The throwable is only logged, never thrown, to record the caller's stack.
                val throwable = Throwable().fillInStackTrace()
                d6_2.a(F0.d.a, 4, d0.b_2.USER, i(14, name, throwable), null, false, 56)
                // A miss returns the shared fallback h.a, never null.
                return@synchronized h.a
            }
            scope
        }
    }
}
