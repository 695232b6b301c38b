package app.groups.newgroup

import T5.F4
import androidx.lifecycle.MutableLiveData

class NewGroupViewModelSupplier(val kind: Int) : () -> Any {
      override fun invoke(): Any {
          return when (kind) {
              // Kind 0 seeds the live state with the NewGroupState defaults.
              0 -> MutableLiveData(NewGroupState())
              else -> F4.a(Int.MAX_VALUE, 6, null)
          }
      }
   companion object {
   val liveStateFactory = NewGroupViewModelSupplier(kind = 0)
    val eventChannelFactory= NewGroupViewModelSupplier(kind = 1)
   }
}
