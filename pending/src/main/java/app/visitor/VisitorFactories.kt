package app.visitor

import T5.F4
import androidx.lifecycle.MutableLiveData

class VisitorFactories(val kind: Int) :
    Function0<Any> {
    /**
     * Kind 0 builds live data holding a default VisitorState; every other kind goes to F4.a.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> MutableLiveData(VisitorState())
            else -> F4.a(Int.MAX_VALUE, 6, null)
        }

    companion object {
        val stateFactory = VisitorFactories(0)

        val channelFactory = VisitorFactories(1)
    }
}
