package app.employee.directory

import app.autosignin.adapter.BaseListAdapter
import kotlinx.coroutines.channels.Channel

class ItemFactoryProvider(private val factoryType: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Type 0 builds a new BaseListAdapter on each invoke, and every other type delegates to
        // an unbounded channel.
        return when (factoryType) {
            0 -> BaseListAdapter()
            else -> Channel<Any?>(Channel.UNLIMITED)
        }
    }

    companion object {
        val itemsFactory = ItemFactoryProvider(0)
        val bufferFactory = ItemFactoryProvider(1)
    }
}
