/*
 * Creates a new object on each invoke, chosen by kind: FIRST_FACTORY yields a BaseListAdapter,
 * SECOND_FACTORY a MutableLiveData starting at a new EmployeeDetailState, and THIRD_FACTORY or any
 * other kind a Channel with capacity Int.MAX_VALUE, which kotlinx.coroutines treats as unlimited.
 */
package employeedetail

import app.autosignin.adapter.BaseListAdapter
import kotlinx.coroutines.channels.Channel

import androidx.lifecycle.MutableLiveData

import kotlin.jvm.internal.Lambda

class SharedFactoryProvider(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity = arity), Function0<Any?> {

    companion object {
        @JvmField
        val FIRST_FACTORY = SharedFactoryProvider(arity = 0, kind = 0)

        @JvmField
        val SECOND_FACTORY = SharedFactoryProvider(arity = 0, kind = 1)

        @JvmField
        val THIRD_FACTORY = SharedFactoryProvider(arity = 0, kind = 2)
    }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> BaseListAdapter()
            1 -> MutableLiveData(EmployeeDetailState())
            else -> Channel<Any?>(Int.MAX_VALUE)
        }
    }
}
