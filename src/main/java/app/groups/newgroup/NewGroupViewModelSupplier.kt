/*
 * A factory that returns either a new MutableLiveData seeded with a default NewGroupState (kind 0)
 * or an unlimited-capacity Channel (other kinds). The companion holds one instance of each.
 */
package app.groups.newgroup

import kotlinx.coroutines.channels.Channel
import androidx.lifecycle.MutableLiveData

class NewGroupViewModelSupplier(val kind: Int) : () -> Any {
      override fun invoke(): Any {
          return when (kind) {
              0 -> MutableLiveData(NewGroupState())
              else -> Channel<Any?>(Channel.UNLIMITED)
          }
      }
   companion object {
   val liveStateFactory = NewGroupViewModelSupplier(kind = 0)
    val eventChannelFactory= NewGroupViewModelSupplier(kind = 1)
   }
}
