package app.data.room

import Hj.F
import Hj.O
import U5.x6_2

/**
 * A Kotlin object, so every caller shares this one supplier instance.
 */
object DefaultInstanceSupplier : () -> Any {
      override fun invoke(): Any {
         return F.b(x6_2.d(F.e(), O.b))
      }
}
