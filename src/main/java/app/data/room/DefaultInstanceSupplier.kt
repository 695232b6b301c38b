/*
 * A singleton function object that builds a new IO-dispatched coroutine scope on every call; its
 * SupervisorJob stops one child's failure from cancelling the other children.
 */
package app.data.room

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers

object DefaultInstanceSupplier : () -> Any {
      override fun invoke(): Any {
         return CoroutineScope(SupervisorJob() + Dispatchers.IO)
      }
}
